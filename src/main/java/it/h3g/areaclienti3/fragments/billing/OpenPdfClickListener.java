/*
 * Opens the stored file as application/pdf through BillingFragment.openFile, which shows a toast
 * when no app can handle it, and then cancels the save dialog.
 */
package it.h3g.areaclienti3.fragments.billing;

import android.app.AlertDialog;
import android.view.View;

import java.io.File;

class OpenPdfClickListener implements View.OnClickListener {
    final BillingFragment owner;
    final String filePath;
    final AlertDialog dialog;

    OpenPdfClickListener(BillingFragment owner, String filePath, AlertDialog dialog) {
        this.owner = owner;
        this.filePath = filePath;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        owner.openFile(new File(filePath), "application/pdf");
        dialog.cancel();
    }
}
