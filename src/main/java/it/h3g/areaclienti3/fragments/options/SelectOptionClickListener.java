/*
 * Decides what happens when the user goes on from OptionDetailFragment. If a visible selector has
 * no choice, an error is shown. Status 0 options that are active or have an active child lead to
 * ConfirmOptionFragment. Every other case leads to OptionsFragment2, or to a refill details
 * request for autorefill options.
 */
package it.h3g.areaclienti3.fragments.options;

import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;

import it.h3g.areaclienti3.R;
import it.h3g.areaclienti3.data.Product;
import it.h3g.areaclienti3.fragments.BaseFragment;

/**
 * Questo listener esegue le attivita' necessarie per l'acquisto di un pacchetto.
 */
class SelectOptionClickListener implements OnClickListener {
	final OptionDetailFragment owner;
	SelectOptionClickListener(OptionDetailFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		// selectedIndex -1 means no pick yet; the error appears only when the selector is visible.
		if (owner.selectRow.getVisibility() == View.VISIBLE && owner.selectedIndex == -1) {
			owner.mDialog.showIconMessage(owner.getString(R.string.errore_opzioni), 2);
		} else {
			Product opt = owner.option;

			if (owner.option.getStatus() == 0 && (owner.option.isActivated() || owner.option.hasActiveChild())) {
				// handleOptionError receives the active child and returns whether to stop; when it
				// returns true nothing opens.
				boolean disabled = owner.handleOptionError(owner.option.getActiveChild());
				Bundle b = new Bundle();

				// For a group, the selected child replaces the option and the bundle marks it as
				// complex.
				if (owner.option.isGroup()) {
					opt = owner.option.getChildren().get(owner.selectedIndex);
					b.putBoolean("isComplexOption", true);
				}
				if (!disabled) {
					// The trace uses the same option, or child, that is passed to the confirmation
					// screen.
					owner.traceOptionResult(opt);
					b.putSerializable("optionsData", opt);

					BaseFragment f = new ConfirmOptionFragment();
					f.setArguments(b);
					owner.openNewFragment(f);
				}
			} else {
				Bundle b = new Bundle();
				BaseFragment f = new OptionsFragment2();

				// A group with a pick sends the chosen child; without a pick the whole group is
				// sent.
				if (owner.option.isGroup() && owner.selectedIndex > -1) {
					b.putSerializable("optionsData", owner.option.getChildren().get(owner.selectedIndex));
				} else {
					b.putSerializable("optionsData", owner.option);
				}
				// controlOptionSix is added only when isSuspended is set and the visible selector
				// holds a pick.
				if (owner.selectRow.getVisibility() == View.VISIBLE && owner.selectedIndex > -1 && owner.isSuspended) {
					b.putSerializable("controlOptionSix", owner.selectedIndex);
				}
				// Autorefill options request refill details instead of opening the screen, and the
				// prepared bundle is then unused.
				if (owner.option.isAutorefill()) {
					owner.requestRefillDetails();
				} else {
					f.setArguments(b);
					owner.openNewFragment(f);
				}
			}
		}
	}
}
