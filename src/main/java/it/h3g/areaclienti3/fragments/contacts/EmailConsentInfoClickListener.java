/*
 * Opens WebViewActivity by explicit package and class name. The page extra selects
 * manifestazioneconsenso_email and a from extra names the caller.
 */
package it.h3g.areaclienti3.fragments.contacts;

import android.content.Intent;
import android.view.View;

class EmailConsentInfoClickListener implements View.OnClickListener {
	final ProfileFragment fragment;

	EmailConsentInfoClickListener(ProfileFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		Intent viewManifestazioneConsenso = new Intent();
		viewManifestazioneConsenso.setClassName("it.h3g.areaclienti3",
				"it.h3g.areaclienti3.WebViewActivity");
		viewManifestazioneConsenso.putExtra("page",
				"manifestazioneconsenso_email");
		viewManifestazioneConsenso.putExtra("from", "PersonalAddressActivity");
		// Fragment.startActivity needs the fragment to be attached to an activity.
		fragment.startActivity(viewManifestazioneConsenso);
	}
}
