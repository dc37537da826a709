/*
 * Sends deactivateOptionAction for the option shown in OptionDetailFragment and then closes that
 * fragment's dialog.
 */
package it.h3g.areaclienti3.fragments.options;

import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;

import it.h3g.areaclienti3.data.OfferPackage;

/**
 * Disattiva una opzione
 */
class DeactivateOptionClickListener implements OnClickListener {
	final OptionDetailFragment owner;
	DeactivateOptionClickListener(OptionDetailFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		// esegui la disattivazione delle opzioni
		Bundle b = new Bundle();
		OfferPackage pckg = owner.option.getPrimaryPackage();
		// packageId is added only when the option has a primary package; optionCode is always
		// sent.
		if (pckg != null) {
			b.putString("packageId", pckg.getProductId());
		}
		b.putString("optionCode", owner.option.getKey());
		owner.mService.startAction("deactivateOptionAction", b , true);
		// The dialog is dismissed right after the request is started, not when its result arrives.
		owner.mDialog.dismissDialog();
	}
}
