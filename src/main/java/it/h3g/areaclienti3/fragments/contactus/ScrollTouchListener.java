/*
 * Lets the multi-line body field scroll inside the form's ScrollView by stopping the parent from
 * intercepting touches while a finger is on the field.
 */
package it.h3g.areaclienti3.fragments.contactus;

import android.view.MotionEvent;
import android.view.View;

import it.h3g.areaclienti3.R;

class ScrollTouchListener implements View.OnTouchListener {
    final MailFormFragment fragment;

    ScrollTouchListener(MailFormFragment fragment) { this.fragment = fragment; }

    @Override
    public boolean onTouch(View v, MotionEvent event) {

        if (v.getId() == R.id.et_body_field) {
            v.getParent().requestDisallowInterceptTouchEvent(true);
            // ACTION_MASK strips the pointer index bits, and interception is handed back on
            // ACTION_UP; returning false keeps normal text handling.
            switch (event.getAction() & MotionEvent.ACTION_MASK) {
                case MotionEvent.ACTION_UP:
                    v.getParent().requestDisallowInterceptTouchEvent(false);
                    break;
            }
        }

        return false;
    }
}
