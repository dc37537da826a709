package it.h3g.areaclienti3.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import it.h3g.areaclienti3.customview.swipe.SlidingMenu;

/**
 * A content frame under a SlidingMenu: while the menu slides, touches on the frame are held back
 * so that nothing inside is pressed by mistake.
 */
public class FrameLayoutCustom extends FrameLayout {

    private SlidingMenu slider;

    public FrameLayoutCustom(Context context) {
        super(context);
    }

    public FrameLayoutCustom(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSlider(SlidingMenu slider) {
        this.slider = slider;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (slider != null && slider.isAnimating()) {
            return true;
        }
        return super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (slider != null && slider.isAnimating()) {
            return true;
        }
        return super.onTouchEvent(event);
    }
}
