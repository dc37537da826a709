package it.h3g.areaclienti3.fragments;

import it.h3g.areaclienti3.R;

/**
 * GD3 section (page 7): shows its section title.
 */
public class Gd3Fragment extends PlainSectionFragment {

	@Override
	public int getNameMenuResId() {
		return R.string.analytics_gd3;
	}
}
