/*
 * Shows the pre-login screen, which offers login and light registration and shows a note when
 * READ_PHONE_STATE is missing. Button clicks go to listener objects that receive this activity.
 * Results from the bound service arrive in handleMessage and are routed by action name. A
 * profileAction result triggers registrationStatusAction, and that result launches
 * LightRegistrationActivity with request code 0, which onActivityResult then handles. A
 * loginAction success closes the screen. The static currentActivity exposes the live instance, and
 * the status receiver is registered in onCreate and unregistered in onDestroy.
 */
package it.h3g.areaclienti3;

import android.Manifest;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Message;
import android.os.RemoteException;
import android.view.View;

import it.h3g.areaclienti3.data.CustomerInfo;
import it.h3g.areaclienti3.material.ButtonCustom;
import it.h3g.areaclienti3.material.TextViewCustom;
import it.h3g.areaclienti3.permissions.PermissionHelper;
import it.h3g.areaclienti3.permissions.PermissionResultListener;
import it.h3g.areaclienti3.util.Utils;
import it.h3g.areaclienti3.action.CountlyConfig;
import it.h3g.areaclienti3.action.CountlyManager;

public class LoginDialogActivity extends BaseActivity implements PermissionResultListener {

	/**
	 * Points at the most recently created instance; onDestroy clears it only while it still points
	 * at the instance being destroyed, so a newer instance keeps its reference.
	 */
	public static Activity currentActivity;
	
	private ButtonCustom loginButton;
	private ButtonCustom lightRegistrationButton;

	private TextViewCustom noPermissionText;


	private TextViewCustom registerLinkView;
	private ButtonCustom registerButton;
	/**
	 * Results for registrationStatusAction and profileAction are ignored in handleMessage unless
	 * this is true; every error path, the light registration launch and every auto-login start
	 * reset it to false.
	 */
	boolean loginPending = false;
	private IntentFilter statusFilter;
	/**
	 * Listens for the "BROADCAST_RECEIVED_ACTION" action that NetworkChangeReceiver sends; the
	 * registerReceiver call in onCreate and the unregisterReceiver call in onDestroy must stay
	 * paired.
	 */
	private BroadcastReceiver statusReceiver= new StatusBroadcastReceiver(this); 


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// init UI resources references
		setContentView(R.layout.login_dialog);
		currentActivity=this;
		Utils.logInfo("LoginDialog", "Login dialog activity start");

		// check if there is auto in the intent parameters - or user click on tab menu 
		if (this.getIntent() != null && this.getIntent().getExtras() != null && this.getIntent().getExtras().containsKey("auto")){
			Intent intent = new Intent();
			intent.setClassName("it.h3g.areaclienti3", "it.h3g.areaclienti3.LoginActivity");
			intent.putExtra("auto", true);
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
			this.finish();
		}

		// init the UI objects
		this.loginButton = (ButtonCustom) this.findViewById(R.id.autoLoginButton);
		loginButton.setOnClickListener(new LoginDialogCancelListener(this));

		this.lightRegistrationButton = (ButtonCustom) this.findViewById(R.id.autoRegButton);
		this.noPermissionText = (TextViewCustom)this.findViewById(R.id.nopermissionText);

		// login button
		registerLinkView = (TextViewCustom)findViewById(R.id.registerlink);
		lightRegistrationButton.setOnClickListener(new LoginDialogRetryListener(this));
		// Runs before registerButton is looked up; it only touches lightRegistrationButton and
		// noPermissionText, which are both assigned above.
		this.updateButtonsVisibility();

		// buttons
		registerButton = (ButtonCustom)findViewById(R.id.registrationBackButton);
		registerButton.setOnClickListener(new RegisterButtonListener(this));
		registerLinkView.setOnClickListener(new VideoButtonListener(this));

		statusFilter = new IntentFilter();
		statusFilter.addAction("BROADCAST_RECEIVED_ACTION");
		registerReceiver(statusReceiver, statusFilter);
		// record
		CountlyManager.getInstance().recordFragmentEvent(CountlyConfig.preloginScreen);
	}

	/**
	 * If READ_PHONE_STATE is missing, it asks for it with this activity as listener, and
	 * onPermissionResult starts auto-login on grant. Otherwise it starts auto-login directly.
	 */
	final void createHandler() {
		if (!PermissionHelper.isGranted(this, Manifest.permission.READ_PHONE_STATE)){
			PermissionHelper.requestPermissions(this, this, new String[]{Manifest.permission.READ_PHONE_STATE}, true, new int[]{R.string.desc_perm_phone}, true, new int[]{R.string.cant_request_perm_phone_header});
		}
		else {
			// permessi autorizzati!
			loginPending = false;
			startLoginActivity(true);
		}
	}	

	final void showPermissionDialog(){
		showTwoButtonDialog(getString(R.string.login_dialog_non_cliente),
				getString(R.string.login_dialog_autenticazione_necessaria),
				getString(R.string.msgContinue) , new LoginRedirectListener(this), new LoginDialogDismissListener(this));
	}

	/**
	 * Uses the "autoLogin" extra, a different key from the "auto" extra that onCreate forwards.
	 */
	void startLoginActivity(boolean auto){
		// create intent to start login activity
		Intent intent = new Intent();
		intent.setClassName("it.h3g.areaclienti3", "it.h3g.areaclienti3.LoginActivity");
		intent.putExtra("autoLogin", auto);
		// start the login activity
		startActivity(intent);
	}

	@Override
	protected void onStart() {
		super.onStart();
		// aggiornamento pulsante Autenticazione Utente
		if (tracker.isOnline() && preferences.isAuthDialogPending()){
			this.lightRegistrationButton.setVisibility(View.VISIBLE);
			this.preferences.setAuthDialogPending(false);
			showPermissionDialog();
		}
		else  this.updateButtonsVisibility();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		progressShowing = false;
		unbindDrawables(findViewById(R.id.RootView));
		System.gc();
		this.unregisterReceiver(statusReceiver);
		if (currentActivity == this) currentActivity = null;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		Utils.logInfo("LoginDialog","Login activity requestCode = "+requestCode);
		// Only request code 0 is handled, the code recordTimestamp uses for
		// LightRegistrationActivity. A result of 2 starts auto-login. RESULT_FIRST_USER (1) and 3
		// turn auto-login off, and 3 also opens RegistrationTabActivity. Any other code, such as
		// RESULT_CANCELED, only hides the progress and stops scraping.
		switch (requestCode) {
		case 0:
			progressShowing = false;
			hideProgress();
			this.stopScraping();

			if (resultCode == 2) {
				Utils.logInfo("LoginDialog","Light Registration ultimata con successo. Start Autologin");
				startLoginActivity(true);
			} else if (resultCode == RESULT_FIRST_USER) {
				Utils.logInfo("LoginDialog","Light Registration non ultimata.");
				this.preferences.setAutoLoginActive(false);
			} else if (resultCode == 3) {
				Utils.logInfo("LoginDialog","Registra un altro numero.");
				this.preferences.setAutoLoginActive(false);
				Intent intent = new Intent();
				intent.setClassName("it.h3g.areaclienti3", "it.h3g.areaclienti3.RegistrationTabActivity");
				startActivity(intent);
			}
		}
	}
	/**
	 * A result counts as success only if it is non-null, has no "error" key and has a "result"
	 * key. The CustomerInfo stored under "profile" supplies the username for
	 * registrationStatusAction, whose reply comes back through handleMessage to recordTimestamp.
	 * Nothing is sent when service is null.
	 */
	private void handleProfileResult(Bundle bResult){
		// before all check if we have error during login
		if (bResult != null && !bResult.containsKey("error") && bResult.containsKey("result")){

			if (bResult.containsKey("result")){
				Bundle resultbundle= bResult.getBundle("result");
				CustomerInfo customerInfo= (CustomerInfo) resultbundle.getSerializable("profile");



				// call api for getting registration status
				Bundle b = new Bundle();
				b.putString("username", customerInfo.getUsername());
				try {
					if (service != null) service.sendCommand("registrationStatusAction", b );

				} catch (RemoteException e) {
					Utils.logDebug("LoginDialog", "Error during start action");
					this.loginPending = false;
					hideProgress();
					showTextMessage("LOGIN", this.getString(R.string.errCodeDefault), this.getString(R.string.errMsgDefault));
				}
			}
		}
		else {
			// On error, auto-login is turned off, and the dialog shows "remoteError" and
			// "errorCode" when present, with the default strings used for any missing key.
			preferences.setAutoLoginActive(false);
			this.loginPending = false;
			hideProgress();
			String errMessage = "";
			if (bResult.containsKey("remoteError")) errMessage=bResult.getString("remoteError");
			else errMessage = this.getString(R.string.errMsgDefault);
			String errCode = "";
			if (bResult.containsKey("errorCode")) errCode = bResult.getString("errorCode");
			else errCode= this.getString(R.string.errCodeDefault);

			showTextMessage("LOGIN", errCode, errMessage);

			Utils.logInfo("LoginDialog","on profile data error");
		}

	}
	/**
	 * On success it reads username and registered and launches LightRegistrationActivity for
	 * result code 0. The msisdn extra is "39" followed by the username, so "3331234567" becomes
	 * "393331234567". The error path matches handleProfileResult's.
	 */
	public void recordTimestamp(Bundle bResult){
		// before all check if we have error during login
		if (bResult != null && !bResult.containsKey("error") && bResult.containsKey("result")){
			if (bResult.containsKey("result")){
				Bundle bundle= bResult.getBundle("result");
				String username= bundle.getString("username");
				boolean registered= bundle.getBoolean("registered");
				Utils.logInfo("LoginDialog","Username = "+username+" is registered? "+registered);
				Utils.logInfo("LoginDialog","Lancio LightRegistrationActivity.");
				loginPending = false;
				hideProgress();
				Intent intent = new Intent();
				intent.putExtra("msisdn", "39"+username);
				intent.putExtra("registered", registered);
				intent.setClassName("it.h3g.areaclienti3", "it.h3g.areaclienti3.LightRegistrationActivity");
				startActivityForResult(intent,0);
			}
		}
		else{
			preferences.setAutoLoginActive(false);
			this.loginPending = false;
			hideProgress();
			String errMessage = "";
			if (bResult.containsKey("remoteError")) errMessage=bResult.getString("remoteError");
			else errMessage = this.getString(R.string.errMsgDefault);
			String errCode = "";
			if (bResult.containsKey("errorCode")) errCode = bResult.getString("errorCode");
			else errCode= this.getString(R.string.errCodeDefault);

			showTextMessage("LOGIN", errCode, errMessage);

			Utils.logInfo("LoginDialog","on registered data error");
		}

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
			// Only a result bundle without "tempPassword" closes the activity; a temporary
			// password or a missing result bundle leaves it open with no further action.
			if (resultBundle != null && !resultBundle.containsKey("tempPassword")){
				// login successfully done!
				Utils.logInfo("LoginDialog", "Login successfully - close this activity");
				this.finish();
			}
		}
	}

	@Override
	protected void onPause() {
		super.onPause();

		System.gc();
	}

	@Override
	public void handleMessage(Message msg) {

		// Only what == 1 is handled. loginAction is routed whatever the value of loginPending,
		// while the other two actions also need loginPending to be true.
		switch (msg.what) {
		// we have a message from the action thread so show the result view
		case 1:
			// get hold of the data sent by the action thread
			Bundle data = (Bundle) msg.obj;
			Utils.logInfo("LoginDialog","Action '" + data.getString("action") + "' finished!!");
			if (data.getString("action").equals("loginAction")) {
				handleLoginResult(data);
			}else if (loginPending && data.getString("action").equals("registrationStatusAction")) {
				recordTimestamp(data);
			}else if (loginPending && data.getString("action").equals("profileAction")) {
				handleProfileResult(data);
			}
			else Utils.logWarning("LoginDialog","Action finished but no callback executed");
			break;
		}

	}

	@Override
	public void onPermissionResult(String[] permissions, int[] grantResults) {
		// Only the first grant result is checked, which matches the single permission that
		// createHandler requests.
		if (grantResults != null && grantResults.length>0 && grantResults[0]==PackageManager.PERMISSION_GRANTED){
			loginPending= false;
			startLoginActivity(true);
		}

	}
	/**
	 * Hides the light registration button only while the tracker is offline and either no network
	 * is available, the SIM is not ready or the permission is already granted. For example,
	 * offline with a network, a ready SIM and no permission shows both the button and the
	 * no-permission text. While online the button is always shown.
	 */
	final void updateButtonsVisibility(){
		boolean isPermGranted = PermissionHelper.isGranted(this, Manifest.permission.READ_PHONE_STATE);

		if (!tracker.isOnline() && (!Utils.isNetworkAvailable() || !tracker.isSimReady() || isPermGranted)) {

			lightRegistrationButton.setVisibility(View.INVISIBLE);
			noPermissionText.setVisibility(View.GONE);
		} else {
			lightRegistrationButton.setVisibility(View.VISIBLE);
			if (!isPermGranted) noPermissionText.setVisibility(View.VISIBLE);
			else noPermissionText.setVisibility(View.GONE);
		}

	}

}
