package it.h3g.areaclienti3;

import android.view.View;

/**
 * This listener cancels the registration, closing the activity with result code 3.
 * 
 */
class CancelClickListener implements View.OnClickListener {

	final LightRegistrationActivity activity;

	CancelClickListener(final LightRegistrationActivity result) {
		activity = result;
	}

	@Override
	public void onClick(final View v) {
		// Set before finish so the caller receives 3 instead of the default result.
		activity.setResult(3);
		activity.finish();
	}
}
