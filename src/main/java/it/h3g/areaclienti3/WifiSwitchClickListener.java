/*
 * Built by PushNotificationReceiver for its wifi-switch popup; every action goes through that
 * receiver's activity field.
 */
package it.h3g.areaclienti3;

import android.os.Bundle;
import android.os.RemoteException;
import android.view.View;

import it.h3g.areaclienti3.util.ServiceUrls;

/**
 * Handles the confirmation of the wifi switch popup: logs in again with the
 * stored credentials or logs out.
 */
class WifiSwitchClickListener implements
			View.OnClickListener {

		private final PushNotificationReceiver receiver;

		WifiSwitchClickListener(final PushNotificationReceiver receiver) {
			this.receiver = receiver;
		}

		@Override
		public void onClick(final View v) {

			this.receiver.activity.dismissDialog();
			// With stored credentials, the static session bundle and the stored session are reset,
			// then a login runs with the stored username and password and autoLogin false. Without
			// them, auto-login is turned off and a logoutAction is sent, ignoring any
			// RemoteException.
			if (this.receiver.activity.preferences.hasStoredCredentials()) {
				ServiceUrls.sessionBundle = new Bundle();
				this.receiver.activity.preferences.resetSession();
				final Bundle credentials = new Bundle();
				credentials.putString("username",
						this.receiver.activity.preferences.getUsername());
				credentials.putString("password",
						this.receiver.activity.preferences.getPassword());
				credentials.putBoolean("autoLogin", false);
				this.receiver.activity.startAction("loginAction", credentials, true);
			} else {
				this.receiver.activity.preferences.setAutoLogin(false);
				try {
					this.receiver.activity.service.sendCommand("logoutAction",
							new Bundle());
				} catch (final RemoteException e) {
					// nothing to do here
				}
			}
		}
	}
