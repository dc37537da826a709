/*
 * Click handler that only dismisses the dialog of the fragment behind the given
 * SubmitPollClickListener, leaving the fragment open.
 */
package it.h3g.areaclienti3.fragments;

import android.view.View;

class DialogDismissListener implements View.OnClickListener {

	DialogDismissListener(SubmitPollClickListener submitPollClickListener) {
		this.owner = submitPollClickListener;
	}

	final SubmitPollClickListener owner;

	@Override
	public void onClick(View v) {
		owner.fragment.mDialog.dismissDialog();
	}



}
