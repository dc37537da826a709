/*
 * Confirm action of the web-site dialog. It dismisses the dialog, then starts an ACTION_VIEW
 * intent on the selected ticket's web address so that the system opens it.
 */
package it.h3g.areaclienti3.tremobility;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

class OpenWebListener implements View.OnClickListener {
	final TicketDetailFragment fragment;

	OpenWebListener(TicketDetailFragment fragment) { this.fragment = fragment; }

	@Override
	public void onClick(View v) {
		fragment.mDialog.dismissDialog();
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setData(Uri.parse(fragment.selectedTicket.getWeb()));
		fragment.startActivity(intent);
	}
}
