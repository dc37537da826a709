/*
 * Confirm button of ConfirmActionListener's dialog. It reaches the fragment through the parent
 * listener, sends activation value "false", closes the fragment, then dismisses the dialog.
 */
package it.h3g.areaclienti3.fragments;

import android.view.View;

class ConfirmDisableListener implements View.OnClickListener {
    final ConfirmActionListener parent;

    ConfirmDisableListener(ConfirmActionListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View v) {
        parent.fragment.sendOptionActivation("false");
        parent.fragment.finishFragment();
        parent.fragment.mDialog.dismissDialog();
    }
}
