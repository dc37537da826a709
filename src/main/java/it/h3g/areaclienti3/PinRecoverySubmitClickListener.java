/*
 * Validates the two recovery fields of the step-two form and, when every check passes, sends a
 * pinRecoveryAction command to the bound service. The command carries only the username, while the
 * field values stay on the activity. At the first failing check its message is shown and nothing
 * is sent.
 */
package it.h3g.areaclienti3;

import android.os.Bundle;
import android.os.RemoteException;
import android.view.View;

import it.h3g.areaclienti3.util.Utils;

/**
 * Validates e-mail and pin and starts the pin recovery action.
 */
class PinRecoverySubmitClickListener implements
			View.OnClickListener {

		private final RegistrationStep2Activity activity;

		/**
		 * Instantiates a new pin recovery submit click listener.
		 * 
		 * @param activity
		 *        the registration activity
		 */
		PinRecoverySubmitClickListener(final RegistrationStep2Activity activity) {
			this.activity = activity;
		}

		@Override
		public void onClick(final View v) {
			// Hide keyboard if is shown
			if (v != null) {
				Utils.hideKeyboard(v.getWindowToken(), this.activity.context);
			}

			// email comes from pinField and expectedPin from pinConfirmField, and both are kept on
			// the activity.
			this.activity.email = this.activity.pinField
					.getText().toString();
			this.activity.expectedPin = this.activity.pinConfirmField
					.getText().toString();

			// Checks run in order and stop at the first failure: either field empty, expectedPin
			// under 4 characters, invalid email, then empty proposition or username. For example,
			// a 3-character pin together with a bad email reports only the short pin.
			if (this.activity.email.equals("")
					|| this.activity.expectedPin.equals(""))
			{
				this.activity.showTextMessage("REGISTRAZIONE",
						this.activity.getString(R.string.mandatory_fields_missing),
						this.activity.getString(R.string.alert_message_mandatory_fields));
				Utils.logVerbose("RegistrationStep2",
						"Mail and Pin are mandatory");
			} else if (this.activity.expectedPin.length() < 4) {
				this.activity.showTextMessage("REGISTRAZIONE",
						this.activity.getString(R.string.short_choosen_pin_title),
						this.activity.getString(R.string.short_choosen_pin_msg));
			} else if (!Utils.isValidEmail(this.activity.email)) {
				this.activity.showTextMessage("REGISTRAZIONE",
						this.activity.getString(R.string.invalid_email_title),
						this.activity.getString(R.string.invalid_email_msg));
			} else if (this.activity.proposition.equals("")
					|| this.activity.username.equals(""))
			{
				this.activity.showTextMessage("REGISTRAZIONE",
						this.activity.getString(R.string.unknow_error_title),
						this.activity.getString(R.string.unknow_error_no_msisdn));
			} else {
				final Bundle arguments = new Bundle();
				arguments.putString("username", this.activity.username);
				try {
					// Call the method to start the service
					if (this.activity.service != null) {
						this.activity.service.sendCommand("pinRecoveryAction",
								arguments);
						this.activity.reshowProgress();
					} else {
						this.activity.showTextMessage("REGISTRAZIONE",
								this.activity.getString(R.string.unknow_error_title),
								this.activity.getString(R.string.unknow_error_title));
					}
				} catch (final RemoteException e) {
					Utils.logDebug("RegistrationStep2",
							"Error during start action");
					this.activity.showTextMessage("REGISTRAZIONE",
							this.activity.getString(R.string.unknow_error_title),
							this.activity.getString(R.string.unknow_error_title));
				}
			}

		}
	}
