package it.h3g.areaclienti3.tremobility;

import android.view.View;

/**
 * Info contact of the city: shows the ticket's information text in a message.
 */
class InfoIconListener implements View.OnClickListener {
	final TicketDetailFragment fragment;

	InfoIconListener(TicketDetailFragment fragment) { this.fragment = fragment; }

	@Override
	public void onClick(View v) {
		fragment.mDialog.showIconMessage(fragment.selectedTicket.getInfo(), 2);
	}
}
