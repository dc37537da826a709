/*
 * Cancel button of the dialog opened by ConfirmTextInputListener. It only dismisses the dialog and
 * leaves any stored partnerMsisdn as it is.
 */
package it.h3g.areaclienti3.fragments;

import android.view.View;

class ConfirmInputCancelListener implements View.OnClickListener {
    final ConfirmTextInputListener parent;

    ConfirmInputCancelListener(ConfirmTextInputListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View v) {
        parent.fragment.mDialog.dismissDialog();
    }
}
