/*
 * Handles the city-select button of TicketDetailFragment. It serialises the fragment's selected
 * ticket to JSON with Gson, stores it under "tre_mob_city" in a Bundle, and passes it to
 * TicketManager.navigate along with the fragment's current flow step.
 */
package it.h3g.areaclienti3.tremobility;

import android.os.Bundle;
import android.view.View;

class CityClickListener implements View.OnClickListener {
	final TicketDetailFragment fragment;

	CityClickListener(TicketDetailFragment fragment) { this.fragment = fragment; }

	@Override
	public void onClick(View v) {
		int direction = 2; int step = fragment.flowStep; int address = 2;

		Bundle data = new Bundle();
		data.putString("tre_mob_city", new com.google.gson.Gson().toJson(fragment.selectedTicket));
		TicketManager.navigate(fragment.getActivity(), direction, step, address, data);
	}
}
