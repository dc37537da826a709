/*
 * Runs the login off the UI thread by first waiting until LoginActivity has a bound service. It
 * then sends "loginAction" with the username, password and autologin flag. It polls the activity's
 * service field every 100 ms and marks the login start in the preferences before sending. On a
 * RemoteException it switches to the UI thread to hide the progress and show an error popup with
 * the retry listener.
 */
package it.h3g.areaclienti3;

import android.os.Bundle;
import android.os.RemoteException;
import it.h3g.areaclienti3.remoteservice.CancellableThread;
import it.h3g.areaclienti3.util.Utils;

class LoginThread extends CancellableThread {

	final String username;
	final String password;
	final boolean autoLogin;
	final LoginActivity loginActivity;
	
	LoginThread(LoginActivity loginActivity,
                String username, String password, boolean autoLogin){
		super();
		this.loginActivity = loginActivity;
		this.username = username;
		this.password = password;
		this.autoLogin = autoLogin;
	}
	
	/** 
     * In questo thread viene controllato il caricamento del Service
     */
	@Override
    public void run() {
		Bundle bundle;
		
		Utils.logInfo("Login", "Login thread has started"); 
    	// Loops until the service field is set, waking every 100 ms; an interrupt is only logged
    	// and the loop goes on, so the thread does not pass this point while the service is null.
    	while(loginActivity.service == null) {
    		Utils.logInfo("Login", "Service instance is null... ");
    		synchronized (this) {
				try {
					Utils.logInfo("Login", "lets go to sleep");
                    wait(100);
                }
                catch (InterruptedException e) {
                	Utils.logDebug("Login", "ERROR while creating Service");
                }
			}

    	}
    	
    	if ((loginActivity.service == null)) {
    		loginActivity.showErrorPopup(
    				"LOGIN",
    				loginActivity.getString(R.string.error_title_communication),
    				loginActivity.getString(R.string.error_text_generic), loginActivity.retryClickListener);
        	return;
    	}
		bundle  = new Bundle();
		bundle.putString("username", username);
		bundle.putString("password", password);
		bundle.putBoolean("autoLogin", autoLogin);
	
		// Marked before sending, so the preference records the attempt even when the command then
		// fails.
		loginActivity.preferences.markLoginStarted();
	
		try {
				Utils.logInfo("Login", "Start action login");
				loginActivity.service.sendCommand("loginAction", bundle);
		} catch (RemoteException e) {
				Utils.logDebug("Login", "Error during start action");
				// This thread has no looper: the progress and the popup are handled on the UI thread.
				loginActivity.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						loginActivity.hideProgress();
						loginActivity.showErrorPopup(
								"LOGIN",
								loginActivity.getString(R.string.error_title_communication),
								loginActivity.getString(R.string.error_text_generic), loginActivity.retryClickListener);
					}
				});
		}
    }
}
