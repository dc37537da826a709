/*
 * Works like CloseClickListener but is bound to ConfirmOptionFragment, where it is set on the
 * close button.
 */
package it.h3g.areaclienti3.fragments.options;

import android.view.View;
import android.view.View.OnClickListener;

/**
 * Chiude il fragment al click.
 */
class FinishClickListener implements OnClickListener {
	final ConfirmOptionFragment fragment;
	FinishClickListener(ConfirmOptionFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.finishFragment();
	}
}
