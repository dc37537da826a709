/*
 * Opens WebViewActivity by explicit package and class name, with the page extra set to
 * informativa_email and a from extra naming the caller. It is started through the fragment, which
 * must be attached.
 */
package it.h3g.areaclienti3.fragments.contacts;

import android.content.Intent;
import android.view.View;

class PrivacyEmailInfoClickListener implements View.OnClickListener {
	final ProfileFragment fragment;

	PrivacyEmailInfoClickListener(ProfileFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		Intent viewInformativaEmail = new Intent();
		viewInformativaEmail.setClassName("it.h3g.areaclienti3",
				"it.h3g.areaclienti3.WebViewActivity");
		viewInformativaEmail.putExtra("page", "informativa_email");
		viewInformativaEmail.putExtra("from", "PersonalAddressActivity");
		fragment.startActivity(viewInformativaEmail);
	}
}
