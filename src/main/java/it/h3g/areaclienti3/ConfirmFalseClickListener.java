/*
 * Saves auto-login as off, then dismisses the dialog and finishes the registration activity;
 * ConfirmTrueClickListener does the same with the flag on.
 */
package it.h3g.areaclienti3;

import android.view.View;

class ConfirmFalseClickListener implements View.OnClickListener {

	final LightRegistrationActivity activity;

	ConfirmFalseClickListener(final LightRegistrationActivity activity) {
		this.activity = activity;
	}

	@Override
    public void onClick(final View v) {
		activity.preferences.setAutoLogin(false);
		activity.dismissDialog();
		activity.finish();
	}
}
