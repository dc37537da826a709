/*
 * Calls the swipe's callback onSwipeLeft when the exit animation ends, so the deck changes only
 * after the card has flown off; the other animation events are ignored.
 */
package it.h3g.areaclienti3.widget.elements.wgbannerevent;

import android.animation.Animator;

class LeftExitListener implements Animator.AnimatorListener
{
	final SwipeListener swipe;

	LeftExitListener(SwipeListener swipeListener)
	{
		swipe = swipeListener;
	}

	@Override
	public void onAnimationStart(Animator animation)
	{}

	@Override
	public void onAnimationEnd(Animator animation)
	{
		swipe.callback.onSwipeLeft();
	}

	@Override
	public void onAnimationCancel(Animator animation)
	{}

	@Override
	public void onAnimationRepeat(Animator animation)
	{}
}
