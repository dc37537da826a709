/*
 * Click handler for the popup shown when a message fails to open: dismisses the fragment's dialog,
 * then closes MyMessagesFragment through finishFragment.
 */
package it.h3g.areaclienti3.fragments.contactus;

import android.view.View;

final class ErrorDismissListener implements View.OnClickListener {
    private final MyMessagesFragment fragment;

    ErrorDismissListener(MyMessagesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.mDialog.dismissDialog();
        fragment.finishFragment();
    }
}
