/*
 * Closes the OptionsFragment2 it was built with by calling its finishFragment on every click; the
 * view is ignored.
 */
package it.h3g.areaclienti3.fragments.options;

import android.view.View;
import android.view.View.OnClickListener;

class BackClickListener implements OnClickListener {
	final OptionsFragment2 fragment;
	BackClickListener(OptionsFragment2 fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.finishFragment();
	}
}
