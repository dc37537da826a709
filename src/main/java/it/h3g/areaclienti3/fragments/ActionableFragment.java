package it.h3g.areaclienti3.fragments;

import it.h3g.areaclienti3.R;

/**
 * A section (page 3) that acts when its menu entry is chosen again: the side menu calls
 * onActionRequested before showing it.
 */
public class ActionableFragment extends PlainSectionFragment {

	@Override
	public int getNameMenuResId() {
		return R.string.analytics_actionable;
	}

	/**
	 * A new access starts the section afresh: saved results are dropped, so they are not replayed.
	 */
	public void onActionRequested() {
		mDataFragment = null;
	}
}
