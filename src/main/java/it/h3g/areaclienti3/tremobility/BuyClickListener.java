/*
 * Click handler for the detail screen's buy area that calls TicketManager.navigate with code 1,
 * the fragment's flowStep, code 2 and no extras.
 */
package it.h3g.areaclienti3.tremobility;

import android.view.View;

class BuyClickListener implements android.view.View.OnClickListener {

	final TicketDetailFragment2 fragment;

	BuyClickListener(TicketDetailFragment2 fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {

		TicketManager.navigate(fragment.getActivity(), 1,
				fragment.flowStep, 2, null);
	}
}
