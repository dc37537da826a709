package it.h3g.areaclienti3;

import android.app.TabActivity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Message;
import android.os.RemoteException;
import android.view.View;
import android.widget.TabHost;

import it.h3g.areaclienti3.material.ButtonCustom;
import it.h3g.areaclienti3.material.EditTextCustom;
import it.h3g.areaclienti3.material.TextViewCustom;
import it.h3g.areaclienti3.util.ServiceOption;
import it.h3g.areaclienti3.util.Utils;
import it.h3g.areaclienti3.action.CountlyConfig;
import it.h3g.areaclienti3.action.CountlyManager;

/**
 * First step of the Sign Up.
 * 
 * Show the form for inserting the MSISDN and perform all operations to start the Sign Up process
 * calling the remote API.
 * 
 **/
public class RegistrationStep1Activity extends BaseActivity {

	protected ButtonCustom nextButton;

	protected EditTextCustom usernameField;
	protected TextViewCustom infoText;
	protected String username;

	protected boolean registered = false;
	protected DialogInterface.OnCancelListener cancelListener= new RegistrationCancelListener(this);
	protected Context appContext;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// init UI resources references
		setContentView(R.layout.registration_step1);
		Utils.logInfo("RegistrationStep1","Sign up activity start!");
		appContext = this;
		usernameField = (EditTextCustom) findViewById(R.id.msisdnRegistrationTextField);
		nextButton = (ButtonCustom) findViewById(R.id.registrationBackButton);
		nextButton.setOnClickListener(new MsisdnSubmitClickListener(this));
		infoText=(TextViewCustom)findViewById(R.id.infoLogin);
		if (!tracker.isOnline()) infoText.setVisibility(View.VISIBLE);
		CountlyManager.getInstance().recordFragmentEvent(CountlyConfig.registration1Screen);
	}
	
	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		Utils.logError("RegistrationStep1", "onRestoreInstanceState...");
		// Reshows the progress if it was visible when onSaveInstanceState ran.
		if (savedInstanceState.containsKey("loading") && savedInstanceState.getBoolean("loading")){
				reshowProgress();	
		}
		
		super.onRestoreInstanceState(savedInstanceState);
	}

	@Override	
	protected void onSaveInstanceState(Bundle outState) {

		Utils.logError("RegistrationStep1", "onSaveInstanceState...");
		if (progressShowing) outState.putBoolean("loading", true);
		super.onSaveInstanceState(outState);
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	/**
	 * Handles the signupAction result. The progress is cleared before any branch.
	 */
	public void recordTimestamp(Bundle bResult){
		progressShowing = false;
		hideProgress();
		if (bResult.containsKey("error")){
			int errorCode = bResult.getInt("error");
			// For error 24 the registered flag, set by the earlier status call, decides the
			// outcome. A registered number gets the retry dialog for a data SIM. Otherwise the
			// number is saved as a consumer data account and the flow moves to tab 1.
			if (errorCode == 24){
				// Caso scrapping errato: non gestito, stampo se registrato o no
				Utils.logVerbose("RegistrationStep1","Utente DATI with username: "+username+" is registered? "+registered);
				// Setting DATA Sim
				if (registered){
					showRetryDialog(username, "data", getString(R.string.errDescDati));
				}else {
					// save the user account data
					preferences.saveAccount(username, "", "consumer", "data");
					// Assumes this activity is hosted in a TabActivity. Tab 1 is the next step and
					// is enabled only from here.
					TabHost tabHost = ((TabActivity) this.getParent()).getTabHost();
					tabHost.getTabWidget().getChildTabViewAt(1).setEnabled(true);
					tabHost.setCurrentTab(1);
				}
				
			} else if (errorCode == 6){
				showRetryDialog(username, "voice", getString(R.string.errDescDati));
			} else {
				showTextMessage("REGISTRAZIONE", getString(R.string.errCodeRegistrazione), ServiceOption.translate(bResult.getString("remoteCode"), "error", "title"));
			}
		} else if (bResult.containsKey("result")){
			Bundle resultbundle = bResult.getBundle("result");
			// This local username shadows the field, so the account is saved with the username
			// returned by the server.
			String username = resultbundle.getString("username");
			String proposition = resultbundle.getString("proposition");
			String usimType = resultbundle.getString("usimType");
			// save the user account data
			preferences.saveAccount(username, "", proposition, "voice");
			TabHost tabHost = ((TabActivity) this.getParent()).getTabHost();
			tabHost.getTabWidget().getChildTabViewAt(1).setEnabled(true);
			tabHost.setCurrentTab(1);
		}
	}

	/**
	 * Handles registrationStatusAction. It stores the registered flag and then starts
	 * signupAction.
	 */
	public void handleStatusResult(Bundle bResult){
		if (bResult.containsKey("error")){

			hideProgress();
			String message = "",error="";
			if (bResult.containsKey("remoteError")) message=bResult.getString("remoteError");
			else message = this.getString(R.string.errMsgDefault);
			if (bResult.containsKey("errorCode")) error = bResult.getString("errorCode");
			else error= this.getString(R.string.errCodeDefault);
			// show the dialog
			showTextMessage("REGISTRAZIONE", error, message);
		}
		else if (bResult.containsKey("result")){

			Bundle resultbundle = bResult.getBundle("result");
			String username = resultbundle.getString("username");
			boolean registered = resultbundle.getBoolean("registered");
			Utils.logInfo("RegistrationStep1","Username = "+username+"is registered? "+registered);
			// Must be set before signupAction starts, because recordTimestamp reads it in the
			// error 24 branch.
			this.registered = registered;
			Bundle b = new Bundle();
			b.putString("username",username);
			// call the remote API for single user sign up
			try {
				if (service != null) {
					service.sendCommand("signupAction", b );
				}
			} catch (RemoteException e) {
				Utils.logDebug("RegistrationStep1", "Error during start action");
			}

		}
	}

	/**
	 * The dialog's listener links to a password reset for this username and SIM type.
	 */
	private void showRetryDialog(String username, String usimType,String message){

		showDialog(message, new ResetPasswordLinkListener(this,username, usimType));

	}


	/**
	 * Method used for handling the response coming from the login action
	 * 
	 * @param bResult
	 * 				the bundle returned by the login action
	 */
	private void handleLoginResult(Bundle bResult){
		// before all check if we have error during login
		if (bResult != null && !bResult.containsKey("error") && bResult.containsKey("result")){
			Bundle resultBundle= bResult.getBundle("result");
			if (resultBundle != null && !resultBundle.containsKey("tempPassword")){
				// login successfully done!
				Utils.logInfo("RegistrationStep1", "Login successfully - close this activity");
				this.finish();
			}
		}
	}


	/**
	 * Message handler used for managing the callbacks from remotes methods
	 */
	@Override
	public void handleMessage(Message msg) {

		switch (msg.what) {
		// we have a message from the action thread so show the result view
		case 1:
			// get hold of the data sent by the action thread
			Bundle data = (Bundle) msg.obj;
			Utils.logInfo("RegistrationStep1","Action '" + data.getString("action") + "' finished!!");
			// Actions other than signup, status and login are only logged.
			if (data.getString("action").equals("signupAction")) {
				recordTimestamp(data);
			}else if (data.getString("action").equals("registrationStatusAction")) {
				handleStatusResult(data);
			}else if (data.getString("action").equals("loginAction")) {
				handleLoginResult(data);
			}
			else {
				Utils.logDebug("RegistrationStep1", "Action finished but no callback executed");			
			}
			break;
		}
	
	}


}
