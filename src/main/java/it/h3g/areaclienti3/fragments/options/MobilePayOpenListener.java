/*
 * Confirm handler of the mobile-pay dialog: it first opens the external page through the fragment,
 * then dismisses the dialog.
 */
package it.h3g.areaclienti3.fragments.options;

import android.view.View;

class MobilePayOpenListener implements android.view.View.OnClickListener {

    private final MobilePayFragment fragment;

    MobilePayOpenListener(MobilePayFragment mobilepayfragment) {
        fragment = mobilepayfragment;
    }

    @Override
    public void onClick(View view) {
        fragment.openMobilePayUrl();
        fragment.mDialog.dismissDialog();
    }
}
