/*
 * Click handler for the MSISDN row that delegates to ProfileFragment.retrieveMsisdns, which starts
 * the remote request.
 */
package it.h3g.areaclienti3.fragments.contacts;

import android.view.View;

class MsisdnRetrieveClickListener implements View.OnClickListener {
	final ProfileFragment fragment;

	MsisdnRetrieveClickListener(ProfileFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.retrieveMsisdns();
	}
}
