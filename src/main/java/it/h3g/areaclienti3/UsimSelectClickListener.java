/*
 * Shows a dialog listing the pager's usimNames when the session bundle holds a non-empty "usims"
 * list; the chosen row is handled by a UsimItemClickListener that refers back to this listener.
 */
package it.h3g.areaclienti3;

import android.view.View;
import it.h3g.areaclienti3.util.ServiceUrls;

class UsimSelectClickListener implements View.OnClickListener {
	
	final PagerActivity pagerActivity;
	
	UsimSelectClickListener(PagerActivity pagerActivity) {
		this.pagerActivity = pagerActivity;
	}
	
	/**
	 * Evento relativo alla visualizzazione della lista di numeri tra cui scegliere
	 */
	@Override
	public void onClick(View v) {
		// With no "usims" key or an empty list, a click does nothing.
		if (ServiceUrls.sessionBundle.containsKey("usims") && ServiceUrls.sessionBundle.getStringArrayList("usims").size() > 0) {
			UsimItemClickListener usimItemClickListener = new UsimItemClickListener(this);
			pagerActivity.showListDialog(pagerActivity.getString(R.string.list_title), pagerActivity.usimNames, usimItemClickListener);
		}
	}
	
}
