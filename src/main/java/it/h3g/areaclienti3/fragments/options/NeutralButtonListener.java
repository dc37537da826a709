/*
 * Neutral button of the choice dialog from ConfirmActivationListener. Like the negative button, it
 * only dismisses the dialog and sends nothing.
 */
package it.h3g.areaclienti3.fragments.options;

import android.view.View;

class NeutralButtonListener implements View.OnClickListener {
    final ConfirmActivationListener parentListener;

    NeutralButtonListener(ConfirmActivationListener parentListener) {
        this.parentListener = parentListener;
    }

    public void onClick(View v) {
        this.parentListener.fragment.mDialog.dismissDialog();
    }
}
