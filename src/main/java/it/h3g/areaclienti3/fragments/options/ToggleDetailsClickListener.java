/*
 * Toggles the description web view of OptionDetailFragment and switches the label text to match.
 */
package it.h3g.areaclienti3.fragments.options;

import android.view.View;
import android.view.View.OnClickListener;

import it.h3g.areaclienti3.R;

/**
 * Mostra o nasconde la descrizione; sui dispositivi piu' vecchi usa un'animazione
 */
class ToggleDetailsClickListener implements OnClickListener {
	final OptionDetailFragment owner;
	ToggleDetailsClickListener(OptionDetailFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		// The current visibility is read first, so each click flips the state.
		if (owner.webView.getVisibility() == View.VISIBLE) {
			if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT)
				owner.webView.setVisibility(View.GONE);
			else
				owner.collapseAnimation(owner.webView);
			// The hide string is set once the view goes away, and the show string once it becomes
			// visible again.
			owner.descriptionText.setText(owner.getResources().getString(R.string.opt_descr_hide));
		} else {
			if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT)
				owner.webView.setVisibility(View.VISIBLE);
			else
				owner.expandAnimation(owner.webView);
			owner.descriptionText.setText(owner.getResources().getString(R.string.opt_descr_show));
		}
	}
}
