/*
 * Dialog button that only dismisses the MailFormFragment's current dialog; it serves as the cancel
 * choice when removing an attachment.
 */
package it.h3g.areaclienti3.fragments.contactus;

import android.view.View;

class DismissDialogClickListener implements View.OnClickListener {
    final MailFormFragment fragment;

    DismissDialogClickListener(MailFormFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.mDialog.dismissDialog();
    }
}
