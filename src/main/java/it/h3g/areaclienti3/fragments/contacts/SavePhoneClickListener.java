/*
 * Confirm icon for the phone: passes the trimmed editor text to savePersonalData and closes edit
 * mode only if that returned true.
 */
package it.h3g.areaclienti3.fragments.contacts;

import android.view.View;

class SavePhoneClickListener implements View.OnClickListener {

	final ProfileFragment fragment;

	SavePhoneClickListener(ProfileFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		if (fragment.savePersonalData(true, fragment.mobileEdit.getText().toString().trim()))
			fragment.closeEditMode();
	}
}
