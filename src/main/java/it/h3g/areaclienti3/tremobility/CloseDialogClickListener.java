/*
 * Click handler that dismisses whatever dialog the detail fragment's mDialog helper is showing; it
 * is the cancel action of the conditions dialog.
 */
package it.h3g.areaclienti3.tremobility;

import android.view.View;

class CloseDialogClickListener implements View.OnClickListener {
	final TicketDetailFragment2 fragment;

	CloseDialogClickListener(TicketDetailFragment2 fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.mDialog.dismissDialog();
	}
}
