package it.h3g.areaclienti3;

import android.content.Intent;
import android.os.Bundle;
import it.h3g.areaclienti3.remoteservice.CancellableThread;
import it.h3g.areaclienti3.util.Utils;

/**
 * Startup router: waits for the service, then starts PagerActivity, LoginDialogActivity or
 * SplashScreenActivity and finishes MainActivity.
 */
class MainStartupThread extends CancellableThread {

	final MainActivity mainActivity;
	final boolean loginBackground;
	final boolean restartedFromBackground;
	
	MainStartupThread(MainActivity mainActivity, boolean loginBackground, boolean restartedFromBackground){
		this.mainActivity = mainActivity;
		this.loginBackground = loginBackground;
		this.restartedFromBackground = restartedFromBackground;
	}
	
	@Override
	public void run() {
        
		// Attendiamo l'effettiva bindizzazione con il servizio (esso potrebbe non essere attivo)
        while (mainActivity.service == null && !mainActivity.startupDone) {
	        synchronized (this) {
				try {
					Utils.logInfo("MainActivity", "Try to connect...");
					wait(100);
				} catch (InterruptedException e) {
					Utils.logDebug("MainActivity", "eccezione to connect service");
					// Unlike the other wait loops, an interrupt here ends the thread with a
					// RuntimeException.
					throw new RuntimeException(e);
				}
	        }
		    
        }
        
        Intent mIntent = new Intent();
		
		// Flag che indica se l'accesso alla app avviene tramite una notifica push
        mainActivity.preferences.setFlag("noPush");
		
		// A push notification launch wins over every other route, checked before the background
		// restart case.
		if (mainActivity.getIntent().getExtras() != null && mainActivity.getIntent().getExtras().containsKey("notification")) {
			// accesso diretto da notifica push
			Bundle notificationBundle = mainActivity.getIntent().getExtras().getBundle("notification");
			
			Utils.logVerbose("MainActivity", "CLICK SU NOTIFICA - ID: " + notificationBundle.getString("id") + " - TYPE: " + notificationBundle.getString("type"));
			
			// nel caso di click su notifica push salvo l'ID e il tipo della notifica premuta
			mainActivity.preferences.storeNotification(notificationBundle.getString("id"), notificationBundle.getString("type"));
			
			if (loginBackground){
				// login effettuato in background: vado direttamente al Pager
				Utils.logInfo("MainActivity", "accesso diretto con news e credenziali salvate - mLoginBackground=" + loginBackground);
				mIntent.setClassName("it.h3g.areaclienti3", "it.h3g.areaclienti3.PagerActivity");
				// CLEAR_TOP with SINGLE_TOP reuses an existing Pager and drops the activities
				// above it, so the notification goes to that instance.
				mIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
				mIntent.putExtra("notification", notificationBundle);
			} else {
				// altrimenti vado al dialog di Login come se fosse la prima volta, senza mostrare l'immagine
				mIntent.setClassName("it.h3g.areaclienti3", "it.h3g.areaclienti3.LoginDialogActivity");
				// The notification is stored in preferences above, since it is not passed to the
				// dialog.
				mIntent.putExtra("imageC", false);
				
			}
			
	        mainActivity.preferences.setFlag("push");
			
		} else if (restartedFromBackground && !mainActivity.preferences.isSessionActive()) {
			// app riaperta dal background SENZA AVERE SESSIONE ATTIVA - vai al pager
			Utils.logInfo("MainActivity", "app restartata in seguito a background - go to Pager");
			mIntent.setClassName("it.h3g.areaclienti3", "it.h3g.areaclienti3.PagerActivity");
			// REORDER_TO_FRONT brings an existing Pager forward instead of creating another one.
			mIntent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
		} else {
			mIntent.setClassName("it.h3g.areaclienti3", "it.h3g.areaclienti3.SplashScreenActivity");
		}
		mainActivity.startActivity(mIntent);
		Utils.logInfo("MainActivity", "Destroy this activity");
		// Finished after the start request so MainActivity does not stay in the back stack.
		mainActivity.finish();
	}
	
}
