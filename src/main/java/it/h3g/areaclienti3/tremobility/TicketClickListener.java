/*
 * Forwards a tap on a whole list row to TicketListFragment.onTicketSelected. That method
 * serializes the ticket to JSON and navigates to the area fragment.
 */
package it.h3g.areaclienti3.tremobility;

import android.view.View;

import it.h3g.areaclienti3.tremobility.model.TreMobTicket;

class TicketClickListener implements View.OnClickListener {

    final TicketListAdapter adapter;
    /**
     * Captured when getView binds the row; a recycled row gets a new listener on each bind.
     */
    final TreMobTicket ticket;

    TicketClickListener(TicketListAdapter adapter, TreMobTicket ticket) {
        this.adapter = adapter;
        this.ticket = ticket;
    }


    @Override
    public void onClick(View v) {
        adapter.listener.onTicketSelected(ticket);
    }

}
