/*
 * Handles OK on the thank-you popup after a poll submit: dismisses it, requests
 * getMyNewsAndPollsAction when the fragment's canRespond is false, and then closes the fragment.
 */
package it.h3g.areaclienti3.fragments;

import android.view.View;

class PollSubmitOkListener implements View.OnClickListener {


	final SubmitPollClickListener owner;

	PollSubmitOkListener(SubmitPollClickListener submitPollClickListener) {
		this.owner = submitPollClickListener;
	}

	@Override
	public void onClick(View v) {
		owner.fragment.mDialog.dismissDialog();
		if(!owner.fragment.canRespond){
			owner.fragment.mService.startAction("getMyNewsAndPollsAction", null);
		}
		owner.fragment.finishFragment();
	}

}
