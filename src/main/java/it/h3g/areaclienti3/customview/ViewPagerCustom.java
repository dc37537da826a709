/*
 * A ViewPager whose swiping can be switched off: while pagingEnabled is false both touch hooks
 * return false, so pages change only from code and the children get the touches.
 */
package it.h3g.areaclienti3.customview;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * A ViewPager whose swiping between pages can be turned off (pages then change only from code).
 */
public class ViewPagerCustom extends ViewPager {

    private boolean pagingEnabled = true;

    public ViewPagerCustom(Context context) {
        super(context);
    }

    public ViewPagerCustom(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPagingEnabled(boolean enabled) {
        this.pagingEnabled = enabled;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return pagingEnabled && super.onTouchEvent(event);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // The && skips ViewPager entirely while disabled, so it never sees the gesture and cannot
        // start a drag halfway through one.
        return pagingEnabled && super.onInterceptTouchEvent(event);
    }
}
