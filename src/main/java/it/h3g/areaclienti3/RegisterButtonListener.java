/*
 * Handles the register button. When the tracker reports isOnline, it stores a light registration
 * in the preferences, sets loginPending, shows the progress again and sends "profileAction" to the
 * service. Otherwise it opens RegistrationTabActivity for a standard registration.
 */
package it.h3g.areaclienti3;

import android.content.Intent;
import android.os.Bundle;
import android.os.RemoteException;
import android.view.View;
import it.h3g.areaclienti3.util.Utils;

class RegisterButtonListener implements android.view.View.OnClickListener {

	final LoginDialogActivity loginDialogActivity;
	
	RegisterButtonListener(LoginDialogActivity loginDialogActivity) {
		this.loginDialogActivity = loginDialogActivity;
	}
	
	/**
	 * Evento associato al click sul bottone di registrazione
	 */
	@Override
	public void onClick(View view) {		
		// The true branch is the one logged as the 3G case, the false branch as the WiFi case.
		if (loginDialogActivity.tracker.isOnline()) {
			// voglio effettuare una LightRegistration se sono connesso con la 3G
			Utils.logInfo("LoginDialog", "Click su bottone 'Registrati' sotto 3G - LightRegistration");
			
			loginDialogActivity.loginPending = true;
			
			loginDialogActivity.reshowProgress();
			
			Bundle bundle = new Bundle();
			loginDialogActivity.preferences.setLightRegistration(true);
			try {
				Utils.logInfo("LoginDialog", "Start profile" + " Action");
				loginDialogActivity.service.sendCommand("profileAction", bundle);
			} catch (RemoteException e) {
				// The RemoteException is only logged: loginPending stays true and the progress
				// stays on screen.
				Utils.logDebug("LoginDialog", "Error during start action");
			}

		} else {
			// voglio effettuare una StandardRegistration se sono connesso via WiFi
			Utils.logInfo("LoginDialog", "Click su bottone 'Registrati' sotto WiFi - StandardRegistration");
			
			Intent mIntent = new Intent();
			mIntent.setClassName("it.h3g.areaclienti3", "it.h3g.areaclienti3.RegistrationTabActivity");
			loginDialogActivity.startActivity(mIntent);
		}
	}
	
}
