/*
 * Attached to the web icon only when the ticket has a web address. A click shows a two-button
 * dialog whose confirm button opens the site through siteListener and whose cancel button closes
 * it through siteCancelListener.
 */
package it.h3g.areaclienti3.tremobility;

import android.view.View;

import it.h3g.areaclienti3.R;

class SiteDialogListener implements View.OnClickListener {
	final TicketDetailFragment fragment;

	SiteDialogListener(TicketDetailFragment fragment) { this.fragment = fragment; }

	@Override
	public void onClick(View v) {
		fragment.mDialog.showTwoButtonDialog(fragment.getResources().getString(R.string.tre_mob_web_request), fragment.getResources().getString(R.string.tre_mob_confirm), fragment.getResources().getString(R.string.tre_mob_cancel), fragment.siteListener, fragment.siteCancelListener);
	}
}
