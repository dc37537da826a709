/*
 * Touch listener that decides, for each gesture, whether parent views may take touches away from
 * the map view, based on the map fragment's enabled flag.
 */
package it.h3g.areaclienti3.fragments.store;

import android.view.MotionEvent;
import android.view.View;

class MapTouchListener implements View.OnTouchListener {

    final NiceSupportMapFragment fragment;

    MapTouchListener(NiceSupportMapFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // On press, an enabled map keeps the gesture from its parent so drags reach the
                // map. On release the request is inverted, so an enabled map lets the parent
                // intercept again.
                v.getParent().requestDisallowInterceptTouchEvent(fragment.enabled);
                break;

            case MotionEvent.ACTION_UP:
                v.getParent().requestDisallowInterceptTouchEvent(!fragment.enabled);
                break;
        }
        // The view handles the event itself, so it is reported as consumed.
        v.onTouchEvent(event);
        return true;
    }
}
