package it.h3g.areaclienti3.fragments;

import it.h3g.areaclienti3.R;

/**
 * Offers section (page 1): shows its section title.
 */
public class OffersFragment extends PlainSectionFragment {

	@Override
	public int getNameMenuResId() {
		return R.string.label_la_tua_offerta;
	}
}
