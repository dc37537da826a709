package it.h3g.areaclienti3.store;

import android.view.MotionEvent;
import android.view.View;

/**
 * Gives the store web view the focus when it is touched, so the page's input fields take the
 * keyboard. The touch is not consumed: the web view still handles it.
 */
class StoreTouchListener implements View.OnTouchListener {
    final StoreFragment fragment;

    StoreTouchListener(StoreFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        int action = event.getAction();
        if ((action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_UP) && !v.hasFocus()) {
            v.requestFocus();
        }
        return false;
    }
}
