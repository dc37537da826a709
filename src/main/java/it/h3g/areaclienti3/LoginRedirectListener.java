/*
 * Sends the user from the login dialog to LoginActivity with the "autoLogin" extra set to true,
 * then closes the dialog.
 */
package it.h3g.areaclienti3;

import android.content.Intent;
import android.view.View;

class LoginRedirectListener implements View.OnClickListener {

	final LoginDialogActivity loginDialogActivity;
	
	LoginRedirectListener(LoginDialogActivity loginDialogActivity) {
		this.loginDialogActivity = loginDialogActivity;
	}
	
	@Override
	public void onClick(View v) {
		Intent mIntent = new Intent();
		mIntent.setClassName("it.h3g.areaclienti3", "it.h3g.areaclienti3.LoginActivity");
		mIntent.putExtra("autoLogin", true);
		loginDialogActivity.startActivity(mIntent);
		// Only the dialog is dismissed here; the login dialog activity itself is not finished.
		loginDialogActivity.dismissDialog();
	}
	
}
