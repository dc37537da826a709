package it.h3g.areaclienti3.fragments;

import it.h3g.areaclienti3.R;

/**
 * Cards section (page 9): shows its section title.
 */
public class CardsFragment extends PlainSectionFragment {

	@Override
	public int getNameMenuResId() {
		return R.string.section_cards;
	}
}
