/*
 * Validates the MSISDN typed in the username field and, when it is valid, shows a progress dialog
 * and asks the bound service for the registration status of that number.
 */
package it.h3g.areaclienti3;

import android.os.Bundle;
import android.os.RemoteException;
import android.view.View;

import it.h3g.areaclienti3.util.Utils;

class MsisdnSubmitClickListener implements
			View.OnClickListener {

		private final RegistrationStep1Activity activity;

		MsisdnSubmitClickListener(final RegistrationStep1Activity activity) {
			this.activity = activity;
		}

		@SuppressWarnings("boxing")
		@Override
		public void onClick(final View v) {
			// Hide keyboard if is shown
			if (v != null) {
				Utils.hideKeyboard(v.getWindowToken(),
						this.activity.appContext);
			}

			this.activity.username = this.activity.usernameField
					.getText().toString();
			// Empty input gets the missing-number message. Otherwise the length must be 9 to 11
			// characters inclusive: a 10-character entry passes, while an 8- or 12-character entry
			// gets the invalid-username message. Only the length is checked, not the characters.
			if (this.activity.username.equals("")) {
				this.activity.showTextMessage("REGISTRAZIONE",
						this.activity.getString(R.string.missing_msisdn_title),
						this.activity.getString(R.string.missing_msisdn_msg));
			} else if (this.activity.username.length() < 9
					|| this.activity.username.length() > 11)
			{
				this.activity.showTextMessage("REGISTRAZIONE",
						this.activity.getString(R.string.invalid_username),
						this.activity.getString(R.string.alert_reinsert_username));
			} else {
				// Progress is shown before the service null check, and cancelling it invokes the
				// activity's cancelListener.
				this.activity.showProgress(
						this.activity.getString(R.string.checking_msisdn),
						this.activity.cancelListener);
				final Bundle arguments = new Bundle();
				arguments.putString("username", this.activity.username);
				try {
					if (this.activity.service != null) {
						this.activity.service.sendCommand(
								"registrationStatusAction", arguments);
					}
				} catch (final RemoteException e) {
					Utils.logDebug("RegistrationStep1",
							"Error during start action");
				}
			}
		}
	}
