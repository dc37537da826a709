/*
 * Retry button handler for the login dialog: each click rebuilds the activity's handler through
 * createHandler.
 */
package it.h3g.areaclienti3;

import android.view.View;

class LoginDialogRetryListener implements View.OnClickListener {

	final LoginDialogActivity loginDialogActivity;
	
	LoginDialogRetryListener(LoginDialogActivity loginDialogActivity) {
		this.loginDialogActivity = loginDialogActivity;
	}
	
	/**
	 * Ricrea l'handler del dialog di login
	 */
	@Override
	public void onClick(View v) {		
		loginDialogActivity.createHandler();
	}
}
