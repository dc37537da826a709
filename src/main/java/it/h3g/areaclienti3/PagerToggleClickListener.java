/*
 * Toggles the news side panel: when it is open it calls onNewsTabSelected, otherwise it opens the
 * menu, requests news and polls, and checks for unread ones.
 */
package it.h3g.areaclienti3;

import android.view.View;

class PagerToggleClickListener implements View.OnClickListener {
	
	final PagerActivity pagerActivity;
	
	PagerToggleClickListener(PagerActivity pagerActivity) {
		this.pagerActivity = pagerActivity;
	}
	
	/**
	 * Apre o chiude il pannello laterale con le News
	 */
	@Override
	public void onClick(View v) {
		if (pagerActivity.slidingMenu.isOpen()) {
			pagerActivity.onNewsTabSelected();
		} else {
			pagerActivity.slidingMenu.open();
			
			pagerActivity.requestNewsAndPolls();
			pagerActivity.checkUnreadNewsAndPolls();
	           
		}
	}
	
}
