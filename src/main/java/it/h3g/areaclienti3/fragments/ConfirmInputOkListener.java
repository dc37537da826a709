/*
 * Confirm button of the dialog opened by ConfirmTextInputListener. It dismisses the dialog first,
 * then lets the fragment run its incompatibility check.
 */
package it.h3g.areaclienti3.fragments;

import android.view.View;

class ConfirmInputOkListener implements View.OnClickListener {
    final ConfirmTextInputListener parent;

    ConfirmInputOkListener(ConfirmTextInputListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View v) {
        parent.fragment.mDialog.dismissDialog();
        parent.fragment.checkIncompatibilityOption();
    }
}
