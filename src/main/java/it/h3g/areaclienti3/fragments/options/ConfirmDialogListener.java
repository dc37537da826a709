/*
 * Handles the button of the success popup that ConfirmOptionFragment shows after a confirmed
 * purchase.
 */
package it.h3g.areaclienti3.fragments.options;

import android.view.View;
import android.view.View.OnClickListener;

class ConfirmDialogListener implements OnClickListener {
	final ConfirmOptionFragment fragment;
	ConfirmDialogListener(ConfirmOptionFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		// dismiss
		fragment.mDialog.dismissDialog();
		// The popup is dismissed first, then finishFragment(2) and finishFragment() run in this
		// order on the same fragment.
		fragment.finishFragment(2);
		fragment.finishFragment();
	}
}
