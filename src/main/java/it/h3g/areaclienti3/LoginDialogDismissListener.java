/*
 * Click handler that only closes the dialog currently shown by the login dialog activity.
 */
package it.h3g.areaclienti3;

import android.view.View;

class LoginDialogDismissListener implements View.OnClickListener {

	final LoginDialogActivity loginDialogActivity;
	
	LoginDialogDismissListener(LoginDialogActivity loginDialogActivity) {
		this.loginDialogActivity = loginDialogActivity;
	}
	
	@Override
	public void onClick(View v) {
		loginDialogActivity.dismissDialog();
	}
	
}
