/*
 * Other button of the switch dialog: closes it and sets switchState to 0, leaving the switch where
 * the user put it, so later toggles skip the confirmation dialog.
 */
package it.h3g.areaclienti3.fragments.options;

import android.view.View;

class RevertSwitchListener implements View.OnClickListener {
    final AutoRefillSwitchListener switchListener;

    RevertSwitchListener(AutoRefillSwitchListener pSwitchListener) {
        switchListener = pSwitchListener;
    }

    @Override
    public void onClick(View v) {
        switchListener.fragment.mDialog.dismissDialog();
        switchListener.fragment.switchState = 0;
    }
}
