/*
 * Click handler that calls TicketManager.navigate from the detail fragment's activity with codes 4
 * and 1 around the fragment's current flowStep.
 */
package it.h3g.areaclienti3.tremobility;

import android.view.View;

class BackClickListener implements android.view.View.OnClickListener {

	final TicketDetailFragment2 fragment;

	BackClickListener(TicketDetailFragment2 fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {

		TicketManager.navigate(fragment.getActivity(), 4,
				fragment.flowStep, 1, null);
	}
}
