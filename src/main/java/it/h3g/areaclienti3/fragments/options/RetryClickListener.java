/*
 * Holds an OptionsFragment2 and calls its showLabelsDialog on each click; the clicked view is not
 * used.
 */
package it.h3g.areaclienti3.fragments.options;

import android.view.View;
import android.view.View.OnClickListener;

/**
 * Mostra il dialog di selezione delle label.
 */
class RetryClickListener implements OnClickListener {
	final OptionsFragment2 fragment;
	RetryClickListener(OptionsFragment2 fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.showLabelsDialog();
	}
}
