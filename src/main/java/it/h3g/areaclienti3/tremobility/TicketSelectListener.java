/*
 * Sends a tap on a row's select icon to the adapter's selectTicket toggle.
 */
package it.h3g.areaclienti3.tremobility;

import android.view.View;

class TicketSelectListener implements View.OnClickListener {

    final TicketListAdapter adapter;
    /**
     * The list index at bind time; it stays valid only while the list is not reordered between
     * bind and tap.
     */
    final int position;

    TicketSelectListener(TicketListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }


    @Override
    public void onClick(View v) {
        adapter.selectTicket(position);
    }
}
