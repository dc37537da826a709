package it.h3g.areaclienti3;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

class AutoLogoutClickListener implements View.OnClickListener {
	
	final PagerActivity pagerActivity;
	
	AutoLogoutClickListener(PagerActivity pagerActivity) {
		this.pagerActivity = pagerActivity;
	}
	
	/**
	 * Evento che gestisce il click sul bottone di logout da dialog
	 */
	@Override
	public void onClick(View v) {
		Log.e(PagerActivity.TAG, "Call showAutoLogout()");
		// Logout goes through startServiceAction, so it waits for the service rather than calling
		// it directly.
		pagerActivity.startAction("logoutAction", new Bundle());
		pagerActivity.dismissDialog();
	}
	
}
