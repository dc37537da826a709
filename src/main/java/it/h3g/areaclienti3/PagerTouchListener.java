/*
 * On touch release, requests news and polls and checks unread ones, but only while the sliding
 * menu is enabled.
 */
package it.h3g.areaclienti3;

import android.view.MotionEvent;
import android.view.View;
import it.h3g.areaclienti3.util.Utils;

class PagerTouchListener implements View.OnTouchListener {
	
	final PagerActivity pagerActivity;
	
	PagerTouchListener(PagerActivity pagerActivity) {
		this.pagerActivity = pagerActivity;
	}
	
	/**
	 * Al rilascio del tocco, se il menu laterale è abilitato, richiede le news
	 */
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (pagerActivity.slidingMenu.isEnabled() && event.getAction() == MotionEvent.ACTION_UP) {
			Utils.logInfo(PagerActivity.TAG, "chiamata news");
			pagerActivity.requestNewsAndPolls();
			pagerActivity.checkUnreadNewsAndPolls();
				
		}
		// Returning false leaves the event unconsumed, so scrolling and clicks on the view still
		// receive it.
		return false;
	}

}
