/*
 * OK button of the no-offer error popup from ConfirmActionListener. It dismisses the popup, then
 * closes the fragment without sending any activation.
 */
package it.h3g.areaclienti3.fragments;

import android.view.View;

class DismissAndCloseListener implements View.OnClickListener {
    final ConfirmActionListener parent;

    DismissAndCloseListener(ConfirmActionListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View v) {
        parent.fragment.mDialog.dismissDialog();
        parent.fragment.finishFragment();
    }
}
