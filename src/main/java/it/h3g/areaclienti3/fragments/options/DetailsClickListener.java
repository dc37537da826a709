/*
 * Opens a new RechargeFragment whose only argument is detail set to true, handing it to
 * OptionDetailFragment.openNewFragment.
 */
package it.h3g.areaclienti3.fragments.options;

import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;

import it.h3g.areaclienti3.fragments.BaseFragment;
import it.h3g.areaclienti3.fragments.RechargeFragment;

/**
 * Apre la schermata di ricarica in modalita' dettaglio
 */
class DetailsClickListener implements OnClickListener {
	final OptionDetailFragment owner;
	DetailsClickListener(OptionDetailFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		BaseFragment f = new RechargeFragment();
		Bundle b = new Bundle();
		b.putBoolean("detail", true);
		// Arguments are attached before the fragment is handed over to be opened.
		f.setArguments(b);
		owner.openNewFragment(f);
	}
}
