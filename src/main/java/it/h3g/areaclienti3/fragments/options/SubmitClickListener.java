/*
 * Asks OptionDetailFragment to show its confirmation dialog on each click; the clicked view is
 * ignored.
 */
package it.h3g.areaclienti3.fragments.options;

import android.view.View;
import android.view.View.OnClickListener;

/**
 * Richiede conferma opzione
 */
class SubmitClickListener implements OnClickListener {
	final OptionDetailFragment owner;
	SubmitClickListener(OptionDetailFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View arg0) {
		owner.showConfirmDialog();
	}
}
