/*
 * Click handler that only dismisses the fragment's dialog; it is the cancel action of the web-site
 * confirmation dialog.
 */
package it.h3g.areaclienti3.tremobility;

import android.view.View;

class CloseDialogListener implements View.OnClickListener {
	final TicketDetailFragment fragment;

	CloseDialogListener(TicketDetailFragment fragment) { this.fragment = fragment; }

	@Override
	public void onClick(View v) {
		fragment.mDialog.dismissDialog();
	}
}
