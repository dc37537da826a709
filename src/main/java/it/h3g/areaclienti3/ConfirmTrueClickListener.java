/*
 * Saves auto-login as on, then dismisses the dialog and finishes the registration activity;
 * ConfirmFalseClickListener does the same with the flag off.
 */
package it.h3g.areaclienti3;

import android.view.View;

class ConfirmTrueClickListener implements View.OnClickListener {

	final LightRegistrationActivity activity;

	ConfirmTrueClickListener(final LightRegistrationActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(final View v) {
		activity.preferences.setAutoLogin(true);
		activity.dismissDialog();
		activity.finish();
	}
}
