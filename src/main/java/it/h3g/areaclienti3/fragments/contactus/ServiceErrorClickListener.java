/*
 * Click handler for the popup shown when no usable URL is configured; it opens the fragment at
 * index 0 through mUtilityInteface, then dismisses the dialog.
 */
package it.h3g.areaclienti3.fragments.contactus;

import android.view.View;

final class ServiceErrorClickListener implements View.OnClickListener {
    private final SharlockFragment fragment;

    ServiceErrorClickListener(SharlockFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.mUtilityInteface.openFragmentAt(0);
        fragment.mDialog.dismissDialog();
    }
}
