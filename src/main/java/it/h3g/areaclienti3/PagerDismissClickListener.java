/*
 * Click handler that closes the pager activity's sliding side menu and does nothing else.
 */
package it.h3g.areaclienti3;

import android.view.View;

class PagerDismissClickListener implements View.OnClickListener {
	
	final PagerActivity pagerActivity;
	
	PagerDismissClickListener(PagerActivity pagerActivity) {
		this.pagerActivity = pagerActivity;
	}
	
	/**
	 * Chiude il menu laterale
	 */
	@Override
	public void onClick(View v) {
		pagerActivity.slidingMenu.close();
	}
	
}
