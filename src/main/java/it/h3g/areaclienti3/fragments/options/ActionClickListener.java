/*
 * Forwards every click to the OptionsFragment2 given at construction by calling its
 * showCircuitDialog; the clicked view is not used.
 */
package it.h3g.areaclienti3.fragments.options;

import android.view.View;
import android.view.View.OnClickListener;

class ActionClickListener implements OnClickListener {
	final OptionsFragment2 fragment;
	ActionClickListener(OptionsFragment2 fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.showCircuitDialog();
	}
}
