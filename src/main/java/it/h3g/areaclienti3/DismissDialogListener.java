package it.h3g.areaclienti3;

import android.view.View;

/**
 * Dismisses the dialog and moves the focus back to the username field.
 * 
 */
class DismissDialogListener implements View.OnClickListener {
	final RegistrationStatusListener registrationListener;

	DismissDialogListener(final RegistrationStatusListener rl) {
		this.registrationListener = rl;
	}

	@Override
	public void onClick(final View v) {
		// Reaches the activity through the owning listener; focus returns so the number can be
		// entered.
		registrationListener.activity.alertDialog.dismiss();
		registrationListener.activity.usernameField.requestFocus();
	}
}
