/*
 * Pull-to-refresh handler for the pager's scroll view: clears the pager's initialLoad flag, then
 * requests news and polls again.
 */
package it.h3g.areaclienti3;

import android.widget.ScrollView;
import it.h3g.areaclienti3.material.library.pulltorefresh.OnRefreshListener;
import it.h3g.areaclienti3.material.library.pulltorefresh.PullToRefreshBase;

class PagerScrollCallback implements OnRefreshListener<ScrollView> {

	final PagerActivity pagerActivity;
	
	PagerScrollCallback(PagerActivity pagerActivity) {
		this.pagerActivity = pagerActivity;
	}
	
	@Override
	public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
		// Cleared before the request, so the request already sees the flag as false.
		pagerActivity.initialLoad = false;
		pagerActivity.requestNewsAndPolls();
		
	}
}
