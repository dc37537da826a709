package it.h3g.areaclienti3;

import android.view.View;

class LoginDialogCancelListener implements View.OnClickListener {

	final LoginDialogActivity loginDialogActivity;
	
	LoginDialogCancelListener(LoginDialogActivity loginDialogActivity) {
		this.loginDialogActivity = loginDialogActivity;
	}
	
	/**
	 * Evento che gestisce il click sul bottone di annullamento loading
	 */
	@Override
	public void onClick(View v) {
		// Cleared before switching so the dialog no longer counts a login as pending.
		loginDialogActivity.loginPending  = false;
		loginDialogActivity.startLoginActivity(false);
	}
	
}
