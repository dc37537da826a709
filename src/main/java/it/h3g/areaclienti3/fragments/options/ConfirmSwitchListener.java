/*
 * Confirm button of the switch dialog: closes the dialog and sets the switch back to the opposite
 * of the state that raised it, flagging ignoreSwitchChange first so the switch listener skips that
 * programmatic change.
 */
package it.h3g.areaclienti3.fragments.options;

import android.view.View;

class ConfirmSwitchListener implements View.OnClickListener {
    final AutoRefillSwitchListener switchListener;
    final boolean newChecked;

    ConfirmSwitchListener(AutoRefillSwitchListener pSwitchListener, boolean pNewChecked) {
        switchListener = pSwitchListener;
        newChecked = pNewChecked;
    }

    @Override
    public void onClick(View v) {
        switchListener.fragment.mDialog.dismissDialog();
        switchListener.fragment.ignoreSwitchChange = true;
        switchListener.fragment.autoRefillSwitch.setChecked(!newChecked);
    }
}
