/*
 * A view that catches touches, relays each one to the SlidingMenu and also reports taps to its own
 * click listener. Before relaying, the event's x is shifted by the content's scroll offset and its
 * y is set to 0. Because y is read after that change, only a horizontal movement under 3 px
 * between press and release decides whether a release counts as a click.
 */
package it.h3g.areaclienti3.customview.swipe;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

class SwipeClickView extends View {
    final SlidingMenu owner;
    final SlidingMenu card;
    private float downX;
    private float downY;
    private OnClickListener clickListener;


    public SwipeClickView(SlidingMenu owner, Context context) {
        super(context);
        this.owner = owner;
        this.card = owner;
    }

    @Override
    public void setOnClickListener(OnClickListener l) {
        // The listener is kept so that onTouchEvent can call it directly; onTouchEvent returns
        // true without calling the base class, so View's own click handling never runs.
        clickListener = l;
        super.setOnClickListener(l);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Forward the touch to the menu in content coordinates; a tap that barely moved counts as a click
        event.setLocation(event.getX() - owner.content.getScrollX(), 0);
        owner.onTouchEvent(event);

        int action = event.getAction() & MotionEvent.ACTION_MASK;
        float x = event.getX();
        float y = event.getY();

        if (action == MotionEvent.ACTION_DOWN) {
            downX = x;
            downY = y;
        } else if (action == MotionEvent.ACTION_UP) {
            if (clickListener != null) {
                if (Math.abs(downX - x) < 3 && Math.abs(downY - y) < 3) {
                    clickListener.onClick(this);
                }
            }
        }
        return true;
    }
}
