/*
 * Behaves like BackClickListener: it holds an OptionsFragment2 and calls its finishFragment,
 * ignoring which view was clicked.
 */
package it.h3g.areaclienti3.fragments.options;

import android.view.View;
import android.view.View.OnClickListener;

/**
 * Chiude il fragment al click.
 */
class CloseClickListener implements OnClickListener {
	final OptionsFragment2 fragment;
	CloseClickListener(OptionsFragment2 fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.finishFragment();
	}
}
