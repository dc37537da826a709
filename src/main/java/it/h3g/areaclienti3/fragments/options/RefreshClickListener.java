/*
 * Opens the second selection dialog of OptionDetailFragment on every click; the clicked view is
 * ignored.
 */
package it.h3g.areaclienti3.fragments.options;

import android.view.View;
import android.view.View.OnClickListener;

/**
 * Richiede i pacchetti
 */
class RefreshClickListener implements OnClickListener {
	final OptionDetailFragment owner;
	RefreshClickListener(OptionDetailFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View arg0) {
		owner.openSecondSelectDialog();
	}
}
