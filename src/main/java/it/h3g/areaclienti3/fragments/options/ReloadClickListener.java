/*
 * Opens the first selection dialog of OptionDetailFragment on every click; the clicked view is not
 * used.
 */
package it.h3g.areaclienti3.fragments.options;

import android.view.View;
import android.view.View.OnClickListener;

/**
 * Richiede la selezione di una delle opzioni
 */
class ReloadClickListener implements OnClickListener {
	final OptionDetailFragment owner;
	ReloadClickListener(OptionDetailFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View arg0) {
		owner.openSelectDialog();
	}
}
