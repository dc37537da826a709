/*
 * Cancels the dialog it was built with; BillingFragment attaches it to the close button of the
 * saved-PDF dialog.
 */
package it.h3g.areaclienti3.fragments.billing;

import android.app.AlertDialog;
import android.view.View;

class DismissDialogClickListener implements View.OnClickListener {
    final BillingFragment owner;
    final AlertDialog dialog;

    DismissDialogClickListener(BillingFragment owner, AlertDialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.cancel();
    }
}
