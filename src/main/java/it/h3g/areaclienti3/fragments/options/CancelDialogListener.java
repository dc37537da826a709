/*
 * Dialog cancel handler for OptionsFragment: when the user backs out of a dialog, it stops every
 * action on the fragment's service.
 */
package it.h3g.areaclienti3.fragments.options;

import android.content.DialogInterface;

import it.h3g.areaclienti3.util.Utils;

class CancelDialogListener implements DialogInterface.OnCancelListener {
    final OptionsFragment owner;

    CancelDialogListener(OptionsFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // Does nothing while the fragment has no service.
        if (owner.mService != null) {
            Utils.logDebug("OptionsFragment",
                    "Stop action SMS_PREMIUM_ACTION - back button pressed -");
            owner.mService.stopAllActions();
        }
    }
}
