/*
 * Click handler for the open-link choice. It dismisses the dialog and starts an ACTION_VIEW intent
 * for the selected ticket's web address. Any failure, such as a null address or no app able to
 * open it, is only logged.
 */
package it.h3g.areaclienti3.tremobility;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

class WebLinkClickListener implements android.view.View.OnClickListener {

	final TicketDetailFragment2 fragment;

	WebLinkClickListener(TicketDetailFragment2 fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		try {
			fragment.mDialog.dismissDialog();
			Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.setData(Uri.parse(fragment.selectedTicket.getWeb()));
			fragment.startActivity(intent);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}
}
