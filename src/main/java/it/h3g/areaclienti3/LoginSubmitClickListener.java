/*
 * Submits the registration login. It reads the usimCode from the password field into the activity
 * and, if the code is not empty, sends a loginAction command with username, code and proposition
 * to the bound service. An empty code gets a mandatory-fields message instead.
 */
package it.h3g.areaclienti3;

import android.os.Bundle;
import android.os.RemoteException;
import android.view.View;

import it.h3g.areaclienti3.util.Utils;

/**
 * Listener for submit action
 */
class LoginSubmitClickListener implements
			View.OnClickListener {

		private final RegistrationStep2Activity activity;

		LoginSubmitClickListener(final RegistrationStep2Activity activity) {
			this.activity = activity;
		}

		@Override
		public void onClick(final View v) {
			// Only a non-null view supplies a window token for hiding the keyboard.
			if (v != null) {
				Utils.hideKeyboard(v.getWindowToken(), this.activity.context);
			}

			this.activity.usimCode = this.activity.passwordField
					.getText().toString();
			// The code is stored on the activity even when empty, and only the empty string blocks
			// the login, so whitespace-only input is sent as is.
			if (!this.activity.usimCode.equals("")) {

				this.activity.reshowProgress();
				try {
					if (this.activity.service != null) {
						final Bundle credentials = new Bundle();
						credentials.putString("username",
								this.activity.username);
						credentials.putString("password",
								this.activity.usimCode);
						credentials.putString("proposition",
								this.activity.proposition);
						this.activity.service.sendCommand("loginAction",
								credentials);
					}
				} catch (final RemoteException e) {
					Utils.logDebug("RegistrationStep2",
							"Error during start action");
				}
			} else {
				this.activity.showTextMessage("REGISTRAZIONE",
						this.activity.getString(R.string.mandatory_fields_missing),
						this.activity.getString(R.string.alert_message_mandatory_fields));

			}
		}
	}
