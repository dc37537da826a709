/*
 * Wraps the stored path in a one-entry list and passes it to
 * BillingFragment.sendEmailWithAttachments with empty recipient, cc, bcc and subject strings,
 * which opens a share chooser, then cancels the save dialog.
 */
package it.h3g.areaclienti3.fragments.billing;

import android.app.AlertDialog;
import android.view.View;

import java.util.ArrayList;

class ShareFileClickListener implements View.OnClickListener {
    final BillingFragment owner;
    final String filePath;
    final AlertDialog dialog;

    ShareFileClickListener(BillingFragment owner, String filePath, AlertDialog dialog) {
        this.owner = owner;
        this.filePath = filePath;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        ArrayList<String> filePaths = new ArrayList<>();
        filePaths.add(filePath);
        BillingFragment.sendEmailWithAttachments(owner.mContext, "", "", "", "", filePaths);
        dialog.cancel();
    }
}
