package it.h3g.areaclienti3.fragments;

import it.h3g.areaclienti3.R;

/**
 * Credit detail, opened by the h3g://creditoresiduo link with the "credito" argument: shows its title.
 */
public class CreditDetailFragment extends PlainSectionFragment {

	@Override
	public int getNameMenuResId() {
		return R.string.analytics_credit_details;
	}
}
