/*
 * When the login dialog is cancelled, stops the activity's scraping and, if the service is bound,
 * asks it to start the login flow again.
 */
package it.h3g.areaclienti3;

import android.content.DialogInterface;
import android.os.RemoteException;
import it.h3g.areaclienti3.util.Utils;

class LoginCancelListener implements DialogInterface.OnCancelListener {

	final LoginActivity loginActivity;
	
	LoginCancelListener(LoginActivity loginActivity) {
		this.loginActivity = loginActivity;
	}
	
    /** 
     * Listener evento di Cancel
     */
	@Override
	public void onCancel(DialogInterface dialog) {
		loginActivity.stopScraping();
		try {
			if(loginActivity.service!=null)
				loginActivity.service.startFlow("loginAction");
		} catch (RemoteException e) {
			// A RemoteException is only logged, so cancelling never fails because of the service.
			Utils.logDebug("Login", "Remote exception ");
		}
	}
	
}
