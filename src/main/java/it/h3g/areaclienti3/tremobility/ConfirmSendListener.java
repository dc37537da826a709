/*
 * Confirm action of the SMS dialog: it dismisses the fragment's dialog first, then calls sendSms
 * to send the selected price's text.
 */
package it.h3g.areaclienti3.tremobility;

import android.view.View;

class ConfirmSendListener implements View.OnClickListener {
	final TicketDetailFragment fragment;

	ConfirmSendListener(TicketDetailFragment fragment) { this.fragment = fragment; }

	@Override
	public void onClick(View v) {
		fragment.mDialog.dismissDialog();
		fragment.sendSms();
	}
}
