/*
 * Mirrors the left handler for a right panel, where the content scrolls over positive offsets from
 * 0 to rightWidth. Down records the touch x and whether the content is already scrolled. Only in
 * that case do moves drag the content, clamped to the range, and the release animate it through
 * the menu's scroller over rightDuration. handleTouch always returns false.
 */
package it.h3g.areaclienti3.customview.swipe;

import android.view.MotionEvent;

class ScrollRightTouchHandler extends SwipeTouchHandler {

    final SlidingMenu rightOwner;
    final SlidingMenu rightCard;

    ScrollRightTouchHandler(SlidingMenu owner) {
        super(owner);
        this.rightOwner = owner;
        this.rightCard = owner;


    }

    @Override
    public boolean handleTouch(MotionEvent event) {
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                float x = event.getX();
                rightCard.rightHandler.downX = x;
                rightCard.rightHandler.opened = rightCard.content.getScrollX() != 0;
                break;

            case MotionEvent.ACTION_UP:
                if (!rightCard.rightHandler.opened)
                    break;

                int scX = rightCard.content.getScrollX();
                // If the last move went toward smaller x, the gesture finishes at rightWidth;
                // otherwise it returns to 0. With rightWidth 200 and scrollX 120, that is a scroll
                // by 80 to reach 200, or by -120 to reach 0.
                int scrollBy = rightCard.rightHandler.movingLeft
                        ? (rightCard.rightWidth - scX)
                        : -scX;

                rightCard.scroller.startScroll(scX, 0, scrollBy, 0,
                        rightCard.rightDuration);

                rightCard.invalidate();
                break;

            case MotionEvent.ACTION_MOVE:
                if (!rightCard.rightHandler.opened)
                    break;

                float x2 = event.getX();
                float deltaX = -(x2 - rightCard.rightHandler.downX);
                int scX2 = rightCard.content.getScrollX();
                rightCard.rightHandler.movingLeft = x2 < rightCard.rightHandler.downX;
                rightCard.rightHandler.downX = x2;

                float sx = scX2 + deltaX;

                // A finger moving toward smaller x gives a positive deltaX, which pushes the
                // offset toward rightWidth.
                if (sx < 0) {
                    rightCard.content.scrollTo(0, 0);
                } else if (sx < rightCard.rightWidth) {
                    rightCard.content.scrollBy((int) deltaX, 0);
                } else {
                    rightCard.content.scrollTo(rightCard.rightWidth, 0);
                }
                break;
        }
        return false;
    }

}
