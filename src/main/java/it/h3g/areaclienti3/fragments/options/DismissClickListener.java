/*
 * Closes the current dialog of OptionDetailFragment on each click; the fragment itself stays open.
 */
package it.h3g.areaclienti3.fragments.options;

import android.view.View;
import android.view.View.OnClickListener;

/**
 * Dismissione del dialog
 */
class DismissClickListener implements OnClickListener {
	final OptionDetailFragment owner;
	DismissClickListener(OptionDetailFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View arg0) {
		owner.mDialog.dismissDialog();
	}
}
