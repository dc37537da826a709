/*
 * Annulla button of ConfirmActionListener's confirm dialog. It only dismisses the dialog, so the
 * fragment stays open and nothing is sent.
 */
package it.h3g.areaclienti3.fragments;

import android.view.View;

class DismissDialogListener implements View.OnClickListener {
    final ConfirmActionListener parent;

    DismissDialogListener(ConfirmActionListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View v) {
        parent.fragment.mDialog.dismissDialog();
    }
}
