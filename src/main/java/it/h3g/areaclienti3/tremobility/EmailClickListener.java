package it.h3g.areaclienti3.tremobility;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Email contact of the city: opens the mail app on the ticket's address. With no mail app the
 * click is ignored.
 */
class EmailClickListener implements View.OnClickListener {
	final TicketDetailFragment2 fragment;

	EmailClickListener(TicketDetailFragment2 fragment) { this.fragment = fragment; }

	@Override
	public void onClick(View v) {
		try {
			Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + fragment.selectedTicket.getEmail()));
			fragment.startActivity(intent);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
