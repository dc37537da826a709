/*
 * Base for the swipe handlers. It holds the SlidingMenu and the drag state they share: the last
 * touch x, the direction of the last move and whether the drag began on already-scrolled content.
 */
package it.h3g.areaclienti3.customview.swipe;

import android.view.MotionEvent;

abstract class SwipeTouchHandler {
    final SlidingMenu owner;
    final SlidingMenu card;
    float downX;
    boolean movingLeft;
    boolean opened;

    SwipeTouchHandler(SlidingMenu owner) {
        this.owner = owner;
        this.card = owner;
        this.downX = 0;
        this.movingLeft = false;
        this.opened = false;
    }

    public abstract boolean handleTouch(MotionEvent event);

}
