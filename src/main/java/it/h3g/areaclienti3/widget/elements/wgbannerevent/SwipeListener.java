/*
 * Drags one card view sideways under the finger, tilting it and fading optional left and right
 * overlays. On release, settle() either flies the card off-screen, after which LeftExitListener or
 * RightExitListener calls the SwipeCallback, or animates it back to rest. onTouch first hands
 * every event to logEvent, which counts MOVE events and fires clickListener on a short tap. The
 * card must already sit in a ViewGroup when this is built, because the constructor reads that
 * parent's width and left padding once.
 */
package it.h3g.areaclienti3.widget.elements.wgbannerevent;

import android.annotation.TargetApi;
import android.os.Build;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;

public class SwipeListener implements View.OnClickListener, View.OnTouchListener
{

	/**
	 * maxOffset is in pixels of the card's x; maxRotation is the tilt in degrees at a drag of half
	 * the parent width.
	 */
	private float restX = 0, restY = 0, maxOffset = 35, maxRotation = 15;
	float fadeRatio = .33f;
	private float downX, downY, parentWidth;
	SwipeCallback callback;
	private View cardView, leftOverlay, rightOverlay;
	private ViewGroup parent;
	/**
	 * Once settle() sets this, the class never clears it, so onTouch consumes no later event.
	 */
	private boolean animating;

	/**
	 * swipeState is 2 after a drag has passed maxOffset, and -1 otherwise.
	 */
	private int swipeState = -1, paddingLeft;
	private float initialX = 0;
	private boolean clicked = true;

	private View.OnClickListener clickListener;
	private int moveCount = 0;

	public SwipeListener(View cardView, SwipeCallback callback, float restX, float restY, float maxRotation, float swipeFadeRatio,
			View.OnClickListener clickListener)
	{
		this.cardView = cardView;
		this.restX = restX;
		this.restY = restY;
		this.callback = callback;
		parent = (ViewGroup) cardView.getParent();
		parentWidth = parent.getWidth();
		this.maxRotation = maxRotation;
		fadeRatio = swipeFadeRatio;
		paddingLeft = ((ViewGroup) cardView.getParent()).getPaddingLeft();
		this.clickListener = clickListener;
	}

	/**
	 * Runs before onTouch handles the event, so on UP the tap test sees the card where the finger
	 * left it. A tap therefore fires only when settle() would return the card to rest.
	 */
	private void logEvent(View v, MotionEvent event)
	{

		String actionString;
		switch (event.getAction())
		{
			case MotionEvent.ACTION_DOWN:
				actionString = "MotionEvent.ACTION_CANCEL";
				break;

			case MotionEvent.ACTION_UP:
				actionString = "MotionEvent.ACTION_UP";
				// Fewer than 5 MOVE events since the last UP or CANCEL counts as a tap, so
				// clickListener fires, unless the card is animating or settle() will send it off.
				if(moveCount < 5 && clickListener != null && !animating && !isOnLeft() && !isOnRight())
				{
					clickListener.onClick(v);
				}				
				moveCount = 0;
				break;

			case MotionEvent.ACTION_MOVE:
				actionString = "MotionEvent.ACTION_MOVE";
				moveCount++;
				break;

			case MotionEvent.ACTION_CANCEL:
				actionString = "MotionEvent.ACTION_CANCEL";
				moveCount = 0;
				break;
				
			case MotionEvent.ACTION_MASK:
				actionString = "MotionEvent.ACTION_CANCEL";
				break;
				
			default:
				actionString = String.valueOf(event.getAction());
		}

		Log.i("SwipeListener", "EVENT: " + actionString);
	}

	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	@Override
	public boolean onTouch(View v, MotionEvent event)
	{
		logEvent(v, event);
		// Records the card's x on the first event of a gesture; resetPosition sets it back to 0 so
		// the next gesture records it again.
		if (initialX == 0)
			initialX = v.getX();

		boolean consumed = false;
		if (!animating)
		{
			if (event.getAction() == MotionEvent.ACTION_CANCEL)
			{
				v.getParent().requestDisallowInterceptTouchEvent(true);
				resetPosition();
				swipeState = -1;
			} else
			{
				switch (event.getAction() & MotionEvent.ACTION_MASK)
				{
					case MotionEvent.ACTION_DOWN:
						// After a drag past maxOffset, the next press lets the parent intercept
						// again and clears the state.
						if (swipeState == 2)
						{
							v.getParent().requestDisallowInterceptTouchEvent(false);
							swipeState = -1;
						} else
						{
							v.getParent().requestDisallowInterceptTouchEvent(true);
						}
						clicked = true;
						downX = event.getX();
						downY = event.getY();
						consumed = true;
						break;

					case MotionEvent.ACTION_UP:
						v.getParent().requestDisallowInterceptTouchEvent(true);
						settle();
						if (clicked)
						{
							// clicked is still true only if no MOVE arrived since DOWN.
							v.performClick();
						}
						consumed = true;
						break;

					case MotionEvent.ACTION_MOVE:
						clicked = false;
						final int pointerIndex = (event.getAction() & MotionEvent.ACTION_POINTER_ID_MASK) >> MotionEvent.ACTION_POINTER_ID_SHIFT;
						final float xx = event.getX(pointerIndex), yy = event.getY(pointerIndex);
						// When v is cardView, event x is in the card's own coordinates. After setX
						// shifts the card by dx, the finger sits at downX again, so downX needs no
						// update.
						float dx = xx - downX, dy = yy - downY;
						float newX = dx + cardView.getX(), newY = dy + cardView.getY();
						cardView.setX(newX);
						// For example, with maxRotation 15, a 1000px parent and the card 250px
						// right of restX: 15*2*250/1000 = 7.5 degrees.
						float rot = (maxRotation * 2 * (newX - restX) / parentWidth);
						cardView.setRotation(rot);

						if (leftOverlay != null && rightOverlay != null)
						{
							// For example, with a 1000px parent and fadeRatio .33, 165px past the
							// padding gives the left overlay alpha 0.5 and the right -0.5, so only
							// the overlay on the drag side shows.
							float fadeAmount = ((newX - paddingLeft) / (parentWidth * fadeRatio));
							leftOverlay.setAlpha(fadeAmount);
							rightOverlay.setAlpha(-1 * fadeAmount);
						}

						// Compares the card's absolute x, not its distance from restX.
						if (newX >= maxOffset || newX <= -maxOffset)
						{
							swipeState = 2;
						}

						v.getParent().requestDisallowInterceptTouchEvent(true);
						consumed = true;

						break;
					default:
						System.out.println("ACTION DEFAULT: " + event.getAction());
						break;
				}
			}
		}
		return consumed;
	}

	@TargetApi(Build.VERSION_CODES.HONEYCOMB_MR1)
	public void settle()
	{
		if (isOnLeft())
		{
			animateOutLeft(160).setListener(new LeftExitListener(this));
			animating = true;
		} else if (isOnRight())
		{
			animateOutRight(160).setListener(new RightExitListener(this));
			animating = true;
		} else
		{
			resetPosition();
		}

	}

	@Override
	public void onClick(View v)
	{
	}

	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	private boolean isOnLeft()
	{
		// True when the card's centre is left of a quarter of the parent width; for example, a
		// 1000px parent and a 600px card at x -60 give centre 240 < 250.
		return cardView.getX() + (cardView.getWidth() / 2) < (parent.getWidth() / 4.0F);
	}

	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	private boolean isOnRight()
	{
		return cardView.getX() + (cardView.getWidth() / 2) > (parent.getWidth() / 4.0F) * 3;
	}

	@TargetApi(Build.VERSION_CODES.HONEYCOMB_MR1)
	private ViewPropertyAnimator resetPosition()
	{
		if (leftOverlay != null)
			leftOverlay.setAlpha(0);
		if (rightOverlay != null)
			rightOverlay.setAlpha(0);
		ViewPropertyAnimator animator = cardView.animate().setDuration(200).x(restX + initialX).y(restY).rotation(0);
		initialX = 0;
		return animator;
	}

	@TargetApi(Build.VERSION_CODES.HONEYCOMB_MR1)
	public ViewPropertyAnimator animateOutLeft(int duration)
	{
		return cardView.animate().setDuration(duration).x(-1 * (parent.getWidth() * 2)).y(0).rotation(-30);
	}

	@TargetApi(Build.VERSION_CODES.HONEYCOMB_MR1)
	public ViewPropertyAnimator animateOutRight(int duration)
	{
		return cardView.animate().setDuration(duration).x(parent.getWidth() * 2).y(0).rotation(30);
	}

	public void setLeftOverlay(View leftOverlay)
	{
		this.leftOverlay = leftOverlay;
	}

	public void setRightOverlay(View rightOverlay)
	{
		this.rightOverlay = rightOverlay;
	}

}
