package it.h3g.areaclienti3.fragments.contacts;

import android.widget.ScrollView;

import it.h3g.areaclienti3.material.library.pulltorefresh.OnRefreshListener;
import it.h3g.areaclienti3.material.library.pulltorefresh.PullToRefreshBase;

class ProfileRefreshListener implements OnRefreshListener<ScrollView> {

	final ProfileFragment fragment;

	ProfileRefreshListener(ProfileFragment fragment) {

		this.fragment = fragment;
	}

	@Override
	public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
		fragment.mCache.invalidate("profileAction");
		fragment.mCache.invalidate("getTariffPlan");
		fragment.mCache.invalidate("getMobilePhoneInfo");
		fragment.loaded = false;
		fragment.loadProfile();	
	}

}
