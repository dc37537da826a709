package it.h3g.areaclienti3.fragments.mosaico;

import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;

/**
 * A touch on the page gives the web view the focus, so that the page's input fields take the
 * keyboard. The touch is not consumed: the web view handles it as usual.
 */
class MosaicoTouchListener implements View.OnTouchListener {
    final Fragment fragment;

    MosaicoTouchListener(Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_UP:
                if (!v.hasFocus()) {
                    v.requestFocus();
                }
                break;
        }
        return false;
    }
}
