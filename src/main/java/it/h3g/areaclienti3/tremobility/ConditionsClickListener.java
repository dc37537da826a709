/*
 * Click handler that opens a two-button dialog built from string resources (link text, open label,
 * cancel label). The dialog's two actions are the fragment's onWebClick, which opens the ticket's
 * web address, and onCloseDialog, which only closes the dialog.
 */
package it.h3g.areaclienti3.tremobility;

import android.view.View;

import it.h3g.areaclienti3.R;

class ConditionsClickListener implements android.view.View.OnClickListener {

	final TicketDetailFragment2 fragment;

	ConditionsClickListener(TicketDetailFragment2 fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.mDialog.showTwoButtonDialog(fragment.getResources().getString(R.string.tre_mob_link),
				fragment.getResources().getString(R.string.alert_open_link),
				fragment.getResources().getString(R.string.alertdialog_cancel), fragment.onWebClick, fragment.onCloseDialog);
	}
}
