/*
 * Drags the menu content to reveal a left panel of width leftWidth, using negative scroll offsets
 * from 0 to -leftWidth. On down it records the touch x and whether the content is already
 * scrolled. Moves and the release are acted on only in that case: moves are clamped to the range,
 * and the release is animated through the menu's scroller over leftDuration. handleTouch always
 * returns false.
 */
package it.h3g.areaclienti3.customview.swipe;

import android.view.MotionEvent;

class ScrollLeftTouchHandler extends SwipeTouchHandler {
    final SlidingMenu leftOwner;
    final SlidingMenu leftCard;

    ScrollLeftTouchHandler(SlidingMenu owner) {
        super(owner);
        this.leftOwner = owner;
        this.leftCard = owner;
    }

    @Override
    public boolean handleTouch(MotionEvent event) {
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                float x = event.getX();
                leftCard.leftHandler.downX = x;
                leftCard.leftHandler.opened = leftCard.content.getScrollX() != 0;
                break;

            case MotionEvent.ACTION_UP:
                if (!leftCard.leftHandler.opened)
                    break;

                int scX = leftCard.content.getScrollX();
                // If the last move went toward larger x (movingLeft), the gesture finishes at
                // -leftWidth; otherwise it returns to 0. With leftWidth 200 and scrollX -80, that
                // is a scroll by -120 to reach -200, or by 80 to reach 0.
                int scrollBy = leftCard.leftHandler.movingLeft
                        ? -(leftCard.leftWidth + scX)
                        : -scX;

                leftCard.scroller.startScroll(scX, 0, scrollBy, 0,
                        leftCard.leftDuration);

                leftCard.invalidate();
                break;

            case MotionEvent.ACTION_MOVE:
                if (!leftCard.leftHandler.opened)
                    break;

                float x2 = event.getX();
                float deltaX = -(x2 - leftCard.leftHandler.downX);
                int scX2 = leftCard.content.getScrollX();
                leftCard.leftHandler.movingLeft = leftCard.leftHandler.downX < x2;
                leftCard.leftHandler.downX = x2;

                float sx = scX2 + deltaX;

                if (0.0 < sx) {
                    leftCard.content.scrollTo(0, 0);
                } else if (sx < -leftCard.leftWidth) {
                    leftCard.content.scrollTo(-leftCard.leftWidth, 0);
                } else {
                    leftCard.content.scrollBy((int) deltaX, 0);
                }
                break;
        }
        return false;
    }

}
