/*
 * Asks the bound service for the registration status of the number typed in the username field.
 * The number is first stored in the activity's msisdn field. An empty number shows a popup whose
 * button dismisses it and refocuses the username field. With no network a text message is shown
 * instead.
 */
package it.h3g.areaclienti3;

import android.os.Bundle;
import android.os.RemoteException;
import android.view.View;

import it.h3g.areaclienti3.util.Utils;

/**
 * Requests the registration status of the entered MSISDN from the service.
 */
class RegistrationStatusListener implements View.OnClickListener {

    final LoginActivity activity;

    RegistrationStatusListener(final LoginActivity activ) {
        this.activity = activ;
    }

    @Override
    public void onClick(final View v) {
        activity.msisdn = activity.usernameField.getText().toString();
        Utils.logInfo("Login", "MSISDN  = '" + activity.msisdn + "'");
        if (activity.msisdn.equals("")) {
            activity.showPopupDialog(
                    activity.getString(R.string.msg_check_msisdn), 2,
                    new DismissDialogListener(this), false);

        } else {
            if (!Utils.isNetworkAvailable()) {
                activity.showTextMessage(
                        "LOGIN", activity.getString(R.string.msg_no_internet),
                        activity.getString(R.string.msg_wait));
            } else {
                activity.showProgressMessage(activity.getString(R.string.checking_visibility_msg));
                final Bundle values = new Bundle();
                values.putString("username", activity.msisdn);
                try {
                    // The command carries the number under the "username" key and is sent only
                    // while the activity holds a service. A RemoteException is logged and not
                    // rethrown.
                    if (activity.service != null) {
                        activity.service.sendCommand("registrationStatusAction", values);
                    }
                } catch (final RemoteException ex) {
                    Utils.logDebug("Login", "Error during start action");
                }
            }
        }
    }
}
