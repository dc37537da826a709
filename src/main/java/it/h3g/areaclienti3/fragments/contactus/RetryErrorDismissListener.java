/*
 * Click handler for the popup shown when a page result fails: dismisses the dialog, then finishes
 * the fragment.
 */
package it.h3g.areaclienti3.fragments.contactus;

import android.view.View;

final class RetryErrorDismissListener implements View.OnClickListener {
    private final MyMessagesFragment fragment;

    RetryErrorDismissListener(MyMessagesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.mDialog.dismissDialog();
        fragment.finishFragment();
    }
}
