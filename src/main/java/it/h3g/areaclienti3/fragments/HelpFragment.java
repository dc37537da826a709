package it.h3g.areaclienti3.fragments;

import it.h3g.areaclienti3.R;

/**
 * Help section (page 10): shows its section title.
 */
public class HelpFragment extends PlainSectionFragment {

	@Override
	public int getNameMenuResId() {
		return R.string.label_faq_help;
	}
}
