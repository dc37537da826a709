/*
 * Cancel action of the SMS confirmation dialog; it dismisses the fragment's dialog and does
 * nothing else.
 */
package it.h3g.areaclienti3.tremobility;

import android.view.View;

class DismissDialogListener implements View.OnClickListener {
	final TicketDetailFragment fragment;

	DismissDialogListener(TicketDetailFragment fragment) { this.fragment = fragment; }

	@Override
	public void onClick(View v) { fragment.mDialog.dismissDialog(); }
}
