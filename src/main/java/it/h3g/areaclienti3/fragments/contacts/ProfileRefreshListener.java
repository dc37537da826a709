/*
 * Pull-to-refresh handler for ProfileFragment. It calls mCache.setContent with the resolved URL of
 * each of the three load actions and marks the fragment as not loaded so endRefresh will finish
 * the gesture. It then restarts the chain with loadProfile.
 */
package it.h3g.areaclienti3.fragments.contacts;

import android.widget.ScrollView;

import it.h3g.areaclienti3.material.library.pulltorefresh.OnRefreshListener;
import it.h3g.areaclienti3.material.library.pulltorefresh.PullToRefreshBase;

import it.h3g.areaclienti3.util.ServiceUrls;

class ProfileRefreshListener implements OnRefreshListener<ScrollView> {

	final ProfileFragment fragment;

	ProfileRefreshListener(ProfileFragment fragment) {

		this.fragment = fragment;
	}

	@Override
	public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
		fragment.mCache.setContent(ServiceUrls.resolveUrl("profileAction", ""));
		fragment.mCache.setContent(ServiceUrls.resolveUrl("getTariffPlan", ""));
		fragment.mCache.setContent(ServiceUrls.resolveUrl("getMobilePhoneInfo", ""));
		// loaded must be false before loadProfile runs, or endRefresh will not complete the
		// gesture.
		fragment.loaded = false;
		fragment.loadProfile();	
	}

}
