/*
 * Cancel button of the StatusActionListener dialog; it closes the dialog and leaves the home
 * screen as it is.
 */
package it.h3g.areaclienti3.fragments.billing;

import android.view.View;

class StatusDialogCancelListener implements View.OnClickListener {

    final StatusActionListener statusListener;

    StatusDialogCancelListener(StatusActionListener statusListener) {
        this.statusListener = statusListener;
    }

    @Override
    public void onClick(View view) {
        statusListener.parent.mDialog.dismissDialog();
    }
}
