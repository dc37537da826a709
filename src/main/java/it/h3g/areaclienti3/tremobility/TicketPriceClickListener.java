/*
 * Row click handler from TicketAdapter. It holds the price bound when the row was last drawn and
 * asks the adapter's TicketDetailFragment2 listener to buy that price.
 */
package it.h3g.areaclienti3.tremobility;

import android.view.View;

import it.h3g.areaclienti3.tremobility.model.PrezzoTicket;

class TicketPriceClickListener implements View.OnClickListener {
	final TicketAdapter adapter;
	final PrezzoTicket ticket;

	TicketPriceClickListener(TicketAdapter adapter, PrezzoTicket ticket) { this.adapter = adapter; this.ticket = ticket; }

	@Override
	public void onClick(View v) { adapter.listener.buyTicket(ticket); }
}
