/*
 * One click closes both: the dialog is dismissed first, then the OptionDetailFragment itself is
 * finished.
 */
package it.h3g.areaclienti3.fragments.options;

import android.view.View;
import android.view.View.OnClickListener;

/**
 * Dismissione del dialog e dello screen "standard"
 */
class DismissFinishListener implements OnClickListener {
	final OptionDetailFragment owner;
	DismissFinishListener(OptionDetailFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		// dismiss
		owner.mDialog.dismissDialog();
		owner.finishFragment();
	}
}
