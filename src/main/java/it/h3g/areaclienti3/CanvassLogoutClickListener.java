package it.h3g.areaclienti3;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

class CanvassLogoutClickListener implements View.OnClickListener {
	
	final PagerActivity pagerActivity;
	
	CanvassLogoutClickListener(PagerActivity pagerActivity) {
		this.pagerActivity = pagerActivity;
	}
	
	/**
	 * Evento che gestisce il click sul bottone di logout da dialog
	 */
	@Override
	public void onClick(View v) {
		Log.e(PagerActivity.TAG, "Call showAutoLogoutCanvassInProgress()");
		// Same logout path as the autologout dialog; only the log text differs.
		pagerActivity.startAction("logoutAction", new Bundle());
		pagerActivity.dismissDialog();
	}
	
}
