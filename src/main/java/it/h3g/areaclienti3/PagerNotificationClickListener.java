/*
 * Opens the notification held in the pager's pendingBundle. A "ticket" type goes to the contact-us
 * flow with the bundle's id. Any other type, or none, opens NewsDetailsFragment with the whole
 * bundle under "notification". In every case the dialog is then closed and the news tab selected.
 */
package it.h3g.areaclienti3;

import android.os.Bundle;
import android.view.View;
import it.h3g.areaclienti3.fragments.BaseFragment;
import it.h3g.areaclienti3.fragments.NewsDetailsFragment;

class PagerNotificationClickListener implements View.OnClickListener {
	
	final PagerActivity pagerActivity;
	
	PagerNotificationClickListener(PagerActivity pagerActivity) {
		this.pagerActivity = pagerActivity;
	}
	
	/**
	 * Evento relativo all'apertura della notifica (News o Ticket in base al tipo)
	 */
	@Override
	public void onClick(View v) {
		// The null check comes first so equals is never called on a missing type.
		if (pagerActivity.pendingBundle.getString("type") != null && pagerActivity.pendingBundle.getString("type").equals("ticket")) {
			pagerActivity.startContactUsNotification(pagerActivity.pendingBundle.getString("id"), false);
		} else {
			// apro una News
			Bundle cargo = new Bundle();
			cargo.putBundle("notification", pagerActivity.pendingBundle);
			BaseFragment frg = new NewsDetailsFragment();
			frg.setArguments(cargo);
	
			pagerActivity.openNewFragment(frg);
		}
		
		pagerActivity.dismissDialog();
		pagerActivity.onNewsTabSelected();
		
	}
	
}
