package it.h3g.areaclienti3;

import android.view.View;

class PagerCloseClickListener implements View.OnClickListener {
	
	final PagerActivity pagerActivity;
	
	PagerCloseClickListener(PagerActivity pagerActivity) {
		this.pagerActivity = pagerActivity;
	}
	
	/**
	 * Chiude il dialog e seleziona la sezione News
	 */
	@Override
	public void onClick(View v) {
		// Same final steps as opening a notification, without opening any content.
		pagerActivity.dismissDialog();
		pagerActivity.onNewsTabSelected();
	}
	
}
