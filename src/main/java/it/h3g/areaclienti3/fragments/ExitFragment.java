package it.h3g.areaclienti3.fragments;

import it.h3g.areaclienti3.R;

/**
 * The exit screen (page 22, the last page) shown on logout: shows its title.
 */
public class ExitFragment extends PlainSectionFragment {

	@Override
	public int getNameMenuResId() {
		return R.string.label_logout;
	}
}
