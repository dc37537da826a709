/*
 * When the dialog is cancelled, calls startFlow with "setPasswordAction" on the service of the
 * owning RegisterClickListener's activity. A RemoteException is only logged, so cancelling never
 * fails with it.
 */
package it.h3g.areaclienti3;

import android.content.DialogInterface;
import android.os.RemoteException;

import it.h3g.areaclienti3.util.Utils;

/**
 * Stops the set-password action on the service when the dialog is cancelled.
 */

class StopActionCancelListener implements DialogInterface.OnCancelListener {
    final RegisterClickListener owner;

    StopActionCancelListener(final RegisterClickListener listener) {
        this.owner = listener;
    }

    @Override
    public void onCancel(final DialogInterface dialog) {
        try {
            owner.activity.service.startFlow("setPasswordAction");
        } catch (final RemoteException e) {
            Utils.logDebug("LightRegistration", "Error with the service in stop action");
        }
    }
}
