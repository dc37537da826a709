/*
 * Closes the login error dialog; when the login was automatic it also opens LoginDialogActivity,
 * finishes LoginActivity and clears the autologin flag.
 */
package it.h3g.areaclienti3;

import android.content.Intent;
import android.view.View;

class LoginErrorDismissClickListener implements View.OnClickListener {

	final LoginActivity loginActivity;
	
	LoginErrorDismissClickListener(LoginActivity loginActivity) {
		this.loginActivity = loginActivity;
	}
	
	/**
	 * Chiude il dialog e, in caso di autologin, apre la LoginDialogActivity
	 */
	@Override
	public void onClick(View view) {
		loginActivity.dismissDialog();
		if (loginActivity.isAutoLogin) {
			Intent mIntent = new Intent();
	        mIntent.setClassName("it.h3g.areaclienti3", "it.h3g.areaclienti3.LoginDialogActivity");
	        loginActivity.startActivity(mIntent);
            loginActivity.finish();
	 		// Clearing the flag makes any later dismiss on this activity only close the dialog.
	 		loginActivity.isAutoLogin = false;
		}
	}
	
}
