/*
 * Opens OptionsFragment2 for the package chosen on OptionDetailFragment, passing the package as
 * pckData and the whole option as optionsData.
 */
package it.h3g.areaclienti3.fragments.options;

import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;

import it.h3g.areaclienti3.R;
import it.h3g.areaclienti3.data.OfferPackage;
import it.h3g.areaclienti3.fragments.BaseFragment;

/**
 * Apre i pacchetti
 */
class NextClickListener implements OnClickListener {
	final OptionDetailFragment owner;
	NextClickListener(OptionDetailFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		// If the second selector is visible and nothing has been picked yet (previousIndex is -1),
		// an error message is shown instead.
		if (owner.secondSelectRow != null && owner.secondSelectRow.getVisibility() == View.VISIBLE
				&& owner.previousIndex == -1) {
			owner.mDialog.showIconMessage(owner.getString(R.string.errore_opzioni), 2);
		} else {
			OfferPackage pck;
			// With more than one package, the picked index chooses it; with one or none,
			// getFirstPackage is used.
			if (owner.option.getPackages().size() > 1) {
				pck = owner.option.getPackage(owner.previousIndex);
			} else {
				pck = owner.option.getFirstPackage();
			}
			// A null package opens nothing and shows no message.
			if (pck != null) {
				Bundle b = new Bundle();
				BaseFragment f = new OptionsFragment2();
				b.putSerializable("pckData", pck);
				b.putSerializable("optionsData", owner.option);
				f.setArguments(b);
				owner.openNewFragment(f);
			}
		}
	}
}
