/*
 * Handler for the detail screen's info button. It calls TicketManager.navigate with the fragment's
 * current flow step and no data Bundle.
 */
package it.h3g.areaclienti3.tremobility;

import android.view.View;

class TicketPurchaseListener implements View.OnClickListener {
	final TicketDetailFragment fragment;

	TicketPurchaseListener(TicketDetailFragment fragment) { this.fragment = fragment; }

	@Override
	public void onClick(View v) {
		int direction = 4; int step = fragment.flowStep; int address = 1;
		TicketManager.navigate(fragment.getActivity(), direction, step, address, null);
	}
}
