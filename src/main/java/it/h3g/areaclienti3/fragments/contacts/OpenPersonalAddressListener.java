/*
 * Click handler for the personal address row that builds a new PlanDetailFragment on each click
 * and asks ProfileFragment to open it.
 */
package it.h3g.areaclienti3.fragments.contacts;

import android.view.View;

class OpenPersonalAddressListener implements View.OnClickListener {
	final ProfileFragment fragment;

	OpenPersonalAddressListener(ProfileFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		PlanDetailFragment planDetailFragment = new PlanDetailFragment();
		fragment.openNewFragment(planDetailFragment);
	}
}
