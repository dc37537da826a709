/*
 * Cancel button of the turn-off confirmation: it closes the dialog and sets the switch back to the
 * fragment's switchOn value, which undoes the user's toggle.
 */
package it.h3g.areaclienti3.fragments.billing;

import android.view.View;
import android.view.View.OnClickListener;

class DisableCancelClickListener implements OnClickListener {
    final SwitchOffListener listener;

    DisableCancelClickListener(final SwitchOffListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        listener.fragment.mDialog.dismissDialog();
        listener.fragment.billingSwitch.setChecked(listener.fragment.switchOn);
    }
}
