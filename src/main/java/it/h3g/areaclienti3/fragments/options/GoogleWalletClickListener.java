/*
 * Calls showInfoDialog on the GoogleWalletFragment given at construction; that fragment sets it on
 * its Google Play button.
 */
package it.h3g.areaclienti3.fragments.options;

import android.view.View;
import android.view.View.OnClickListener;

class GoogleWalletClickListener implements OnClickListener {
	final GoogleWalletFragment fragment;
	GoogleWalletClickListener(GoogleWalletFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.showInfoDialog();
	}
}
