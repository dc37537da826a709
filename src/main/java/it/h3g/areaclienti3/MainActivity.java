/*
 * Entry activity. It optionally wipes stored data, counts starts, resets the shared session bundle
 * and chooses the layout. It then restores the parent number, reconciles pending credentials and
 * hands the auto flag to MainStartupThread through startScraping. onStart runs a TimeSyncTask on
 * every start, and handleMessage ignores all messages.
 */
package it.h3g.areaclienti3;

import android.os.Build;
import android.os.Bundle;
import android.os.Message;

import it.h3g.areaclienti3.util.ServiceUrls;
import it.h3g.areaclienti3.util.TimeSyncTask;
import it.h3g.areaclienti3.util.Utils;

public class MainActivity extends BaseActivity {

	
	boolean startupDone = false;
	
	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// disable HTTP keep-alive on old platform versions
		if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.FROYO){
			System.setProperty("http.keepAlive", "false"); 
		}
		
		Utils.logInfo("MainActivity","Main start!"+preferences.getMainStartCount());
		// The reset zeroes the start counter before the increment below, so the count after a
		// reset is 1.
		if (preferences.isResetRequired() == true){
			preferences.resetData();
			preferences.setLaunchCounter(0);
			preferences.setMainStartCount(0);
			preferences.setStartupFlag(false);
		}

		// increment the main activity start number
		preferences.setMainStartCount(preferences.getMainStartCount() + 1);
		
		// initialize session data
		ServiceUrls.sessionBundle = new Bundle();
		
		Utils.logInfo("MainActivity","Create profile tab, auto step is "+getIntent().getBooleanExtra("auto", false));
		boolean appAlreadyStarted= preferences.isAppAlreadyStarted();
		// Only an app that was already started gets the profile_tab layout here; otherwise no
		// content view is set.
		if (appAlreadyStarted) setContentView(R.layout.profile_tab);
		Utils.logInfo("MainActivity","appIsAlreadyStarted: "+appAlreadyStarted);
		try {
			if (preferences.hasParentMsisdn() && !appAlreadyStarted) {
				Utils.logInfo("MainActivity", "restore parent Msisdn");
				preferences.setMsisdn(preferences.getParentMsisdn());
				// The short form drops the first two characters, so "xy12345" becomes "12345". Any
				// exception here is logged and startup continues.
				preferences.setShortMsisdn(preferences.getParentMsisdn().substring(2));
				
			}
		} catch (Exception e) {
			Utils.logDebugError("MainActivity", "Exception onCreate", e);
		}
		
		
		// Confirmed pending credentials replace the current ones. Unconfirmed ones that equal the
		// current credentials clear both sets, and unconfirmed ones that differ are kept.
		if (preferences.hasPendingCredentials()){
			if (preferences.isPendingCredentialsConfirmed()){
				preferences.setUsername(preferences.getPendingUsername());
				preferences.setPassword(preferences.getPendingPassword());
				preferences.clearPendingCredentials();
			}else if (!preferences.isPendingCredentialsConfirmed() && preferences.getPendingUsername().equals(preferences.getUsername()) && preferences.getPendingPassword().equals(preferences.getPassword())){
				preferences.clearCredentials();
				preferences.clearPendingCredentials();
			}
		}
		
		// Auto is true when online. When offline, it is true only if a network is available and
		// auto-login is enabled.
		boolean auto = tracker.isOnline() || (Utils.isNetworkAvailable() && !tracker.isOnline() && preferences.isAutoLoginEnabled());
		
		// start initial scraping procedure
		Utils.logInfo("MainActivity","Start the auto login thread");
		startScraping(new MainStartupThread(this, auto, appAlreadyStarted) );

	}

	@Override
	protected void onStart() {	
		super.onStart();
		
		// call TimeSyncTask
		new TimeSyncTask(this.getApplicationContext()).execute();
		 
	}

	@Override
	public void onStop() {
		super.onStop();

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		
	}


	@Override
	public void handleMessage(Message msg) {
	}
	

}
