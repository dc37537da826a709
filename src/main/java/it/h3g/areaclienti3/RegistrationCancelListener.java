/*
 * Runs when a dialog it is attached to is cancelled. It asks the bound service to start the
 * registrationStatusAction flow and then the signupAction flow. A RemoteException is logged and
 * ignored, and a null service does nothing.
 */
package it.h3g.areaclienti3;

import android.content.DialogInterface;
import android.os.RemoteException;

import it.h3g.areaclienti3.util.Utils;

class RegistrationCancelListener implements
			DialogInterface.OnCancelListener {

		private final RegistrationStep1Activity activity;

		RegistrationCancelListener(final RegistrationStep1Activity activity) {
			this.activity = activity;
		}

		@Override
		public void onCancel(final DialogInterface dialog) {
			try {
				if (this.activity.service != null) {
					this.activity.service.startFlow(
							"registrationStatusAction");
					this.activity.service
							.startFlow("signupAction");
				}
			} catch (final RemoteException e) {
				Utils.logDebug("RegistrationStep1", "Remote exception ");
			}

		}
	}
