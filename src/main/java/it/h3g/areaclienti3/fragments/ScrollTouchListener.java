package it.h3g.areaclienti3.fragments;

import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;

/**
 * For a multi-line answer box inside a scrolling poll: while the box is touched the parent
 * scroll view may not intercept, so the box scrolls its own text; ACTION_UP hands scrolling back.
 */
public class ScrollTouchListener implements View.OnTouchListener {
    final Fragment fragment;

    public ScrollTouchListener(Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        v.getParent().requestDisallowInterceptTouchEvent(true);
        if ((event.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_UP) {
            v.getParent().requestDisallowInterceptTouchEvent(false);
        }
        // Returning false keeps the normal EditText touch handling.
        return false;
    }
}
