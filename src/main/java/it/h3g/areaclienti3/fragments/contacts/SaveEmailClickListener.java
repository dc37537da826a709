/*
 * Confirm icon for the email: passes the trimmed editor text to savePersonalData and closes edit
 * mode only if that returned true.
 */
package it.h3g.areaclienti3.fragments.contacts;

import android.view.View;

class SaveEmailClickListener implements View.OnClickListener {
	final ProfileFragment fragment;

	SaveEmailClickListener(ProfileFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		if (fragment.savePersonalData(false, fragment.emailEdit.getText().toString().trim()))
			fragment.closeEditMode();
	}
}
