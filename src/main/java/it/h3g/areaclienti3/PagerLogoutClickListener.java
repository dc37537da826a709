package it.h3g.areaclienti3;

import android.os.Bundle;
import android.os.RemoteException;
import android.util.Log;
import android.view.View;

class PagerLogoutClickListener implements View.OnClickListener {
	
	final PagerActivity pagerActivity;
	
	PagerLogoutClickListener(PagerActivity pagerActivity) {
		this.pagerActivity = pagerActivity;
	}
	
	/**
	 * Evento di click sul bottone di logout
	 */
	@Override
	public void onClick(View v) {
		try {
			// Calls the service directly without waiting for it; a RemoteException is logged.
			pagerActivity.service.sendCommand("logoutAction", new Bundle());
		} catch (RemoteException re) {
			Log.e("PagerLogoutClickListener", "logoutAction failed", re);
		}
	}
	
}
