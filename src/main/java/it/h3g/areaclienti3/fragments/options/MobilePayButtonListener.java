/*
 * Passes a click on the mobile-pay button to the fragment's showConfirmDialog; no other work
 * happens here.
 */
package it.h3g.areaclienti3.fragments.options;

import android.view.View;

class MobilePayButtonListener implements android.view.View.OnClickListener {

    private final MobilePayFragment fragment;

    MobilePayButtonListener(MobilePayFragment mobilepayfragment) {
        fragment = mobilepayfragment;
    }

    @Override
    public void onClick(View view) {
        fragment.showConfirmDialog();
    }
}
