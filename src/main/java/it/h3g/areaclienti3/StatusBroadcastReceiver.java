package it.h3g.areaclienti3;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * On the pre-login screen: a change of network (the "network" extra that NetworkChangeReceiver
 * broadcasts) shows or hides the automatic access button again.
 */
class StatusBroadcastReceiver extends BroadcastReceiver {

	final LoginDialogActivity activity;

	StatusBroadcastReceiver(LoginDialogActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if (intent.getExtras() != null && intent.getExtras().containsKey("network")) {
			activity.updateButtonsVisibility();
		}
	}
}
