/*
 * Icon click handler from TicketAdapter. It captures the row position at bind time and toggles
 * that price through selectTicket.
 */
package it.h3g.areaclienti3.tremobility;

import android.view.View;

class TicketToggleListener implements View.OnClickListener {
	final TicketAdapter adapter;
	final int position;

	TicketToggleListener(TicketAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) { adapter.selectTicket(position); }
}
