/*
 * Confirm button of the StatusActionListener dialog: it opens NormalizationFragment from the home
 * screen and then closes the dialog.
 */
package it.h3g.areaclienti3.fragments.billing;

import android.view.View;

class StatusDialogConfirmListener implements View.OnClickListener {

    final StatusActionListener statusListener;

    StatusDialogConfirmListener(StatusActionListener statusListener) {
        this.statusListener = statusListener;
    }

    @Override
    public void onClick(View view) {
        statusListener.parent.openNewFragment(new NormalizationFragment());
        statusListener.parent.mDialog.dismissDialog();
    }
}
