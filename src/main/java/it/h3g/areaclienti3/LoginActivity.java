/*
 * Runs the login screen. Depending on intent extras and network state, it forwards to
 * MainActivity, starts an automatic or saved-credential login in the background, or shows a manual
 * form with username, password and an auto-login switch. Logins run through startLogin on a
 * LoginThread. While the activity is resumed, handleMessage routes each finished background action
 * by its "action" name to recordTimestamp, onSignupResult, onRegistrationStatusResult or
 * onPropositionLoaded. Those handlers save credentials and signup data in preferences and open the
 * next screen: the pager, a registration step, password reset or a version block.
 * onRegistrationStatusResult triggers the signup command and stores isRegistered, which
 * onSignupResult later reads.
 */
package it.h3g.areaclienti3;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.os.RemoteException;
import android.text.InputType;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import it.h3g.areaclienti3.customview.CustomSwitch;
import it.h3g.areaclienti3.material.ButtonCustom;
import it.h3g.areaclienti3.material.EditTextCustom;
import it.h3g.areaclienti3.remoteservice.model.LookupKeyType;
import it.h3g.areaclienti3.util.ServiceOption;
import it.h3g.areaclienti3.util.Utils;
import it.h3g.areaclienti3.action.CountlyConfig;
import it.h3g.areaclienti3.action.CountlyManager;

public class LoginActivity extends BaseActivity {
	 /**
	  * These form fields are bound only in the manual-login branch of onCreate; in the automatic
	  * paths they stay null.
	  */
	 EditTextCustom usernameField;
	 EditTextCustom passwordField;	
	private ButtonCustom loginButton;
	private LinearLayout autoLoginLayout;
	CustomSwitch autoLoginSwitch;
	private Context activityContext;
	String msisdn;
	boolean isAutoLogin = true;
	/**
	 * Set from a registration status result and read later, when the signup result arrives.
	 */
	private boolean isRegistered = false;
	/**
	 * Tracks the resumed state so handleMessage can drop results delivered while the activity is
	 * paused.
	 */
	private boolean isResumed = false;

	@Override
	@TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Utils.logInfo("Login", "Login activity start");

		Bundle bundle = this.getIntent().getExtras();
		if(bundle != null){
			// An "auto" extra hands off to MainActivity at once, clearing activities above it, and
			// finishes before any layout or login is set up.
			if(bundle.containsKey("auto")) {
				Intent intent = new Intent();
				intent.setClassName("it.h3g.areaclienti3", "it.h3g.areaclienti3.MainActivity");
				intent.putExtra("auto", true);
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent);
				this.finish();
				return;
			}
		}
		
		Bundle bundle_img = this.getIntent().getExtras();
		if(bundle_img != null){
			if(bundle_img.containsKey("imageC")) {
				// This image layout can be replaced below, since the loading and form branches
				// call setContentView again.
				setContentView(R.layout.login_image_activity);
				ImageView iv = (ImageView) findViewById(R.id.imageLogin);
				// The image is decoded from the "image" byte array only when "imageC" is true;
				// when it is false, the bundled default image is shown.
				if (getIntent().getBooleanExtra("imageC", false)) {
					byte[] byteArray = getIntent().getByteArrayExtra("image");
					Bitmap bmp = BitmapFactory.decodeByteArray(byteArray, 0, byteArray.length);
					iv.setImageBitmap(bmp);
				} else {
					iv.setImageResource(R.drawable.default_image);
				}
			}
		}

		activityContext = this;

		// Automatic login is the default. It is taken when there are no extras, no "autoLogin"
		// key, or "autoLogin" is true; only an explicit false shows the manual form.
		if (bundle == null || !bundle.containsKey("autoLogin") || (bundle.containsKey("autoLogin") && bundle.getBoolean("autoLogin"))) {
			// A nested "registrationLogin" bundle supplies the username and password, which are
			// logged in without the auto flag.
			if (bundle != null && bundle.containsKey("registrationLogin")) {
				Bundle registrationLogin = bundle.getBundle("registrationLogin");
				Utils.logInfo("Login", "background-Login start");
				startLogin(registrationLogin.getString("username"), registrationLogin.getString("password"), false);

			} else {
				// When mobile data is usable, the login runs with empty credentials and the auto
				// flag set.
				if (tracker.canUseMobileData()) {
					isAutoLogin = true;
					setContentView(R.layout.login_loading_a);
					if(!preferences.isSilentLogin()) {
						setContentView(R.layout.login_loading_a);
					}
					Utils.logInfo("Login", "Autologin start");
					startLogin("", "", true);
				} else if (tracker.isNetworkRestricted() && preferences.hasSavedCredentials()) {
					if(!preferences.isSilentLogin()) {
						isAutoLogin = true;
						setContentView(R.layout.login_loading_a);
					}
					// Saved credentials are used when mobile data is unusable but the network is
					// restricted. If neither condition holds, onCreate starts no login.
					Utils.logInfo("Login", "background-Login start");
					startLogin(preferences.getSavedUsername(), preferences.getSavedPassword(), false);
				}
			}

		} else {
			setContentView(R.layout.login_a);
			initAutoLoginSwitch(savedInstanceState);

			usernameField = (EditTextCustom) findViewById(R.id.usernameField_NO_AUTO);
			passwordField = (EditTextCustom) findViewById(R.id.passwordField_NO_AUTO);
			passwordField
					.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
			passwordField
					.setTransformationMethod(new PasswordTransformationMethod());

			loginButton = (ButtonCustom) findViewById(R.id.button1_NO_AUTO);
			// Saved credentials prefill the form, and in that case the soft keyboard is kept
			// hidden.
			if (preferences.hasSavedCredentials()) {
				usernameField.setText(preferences.getSavedUsername());
				passwordField.setText(preferences.getSavedPassword());
				getWindow().setSoftInputMode(
						WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
			}

			loginButton.setOnClickListener(new LoginButtonListener(this));
			autoLoginLayout = (LinearLayout) findViewById(R.id.linear);
			autoLoginLayout.setOnClickListener(new RegistrationStatusListener(this));
		}

		CountlyManager.getInstance().recordFragmentEvent(CountlyConfig.preloginScreen);
	}

	@Override
	protected void onResume() {
		super.onResume();
		isResumed = true;
		Utils.logInfo("Login", "On Resume");
	}

	@Override
	protected void onPause() {
		super.onPause();
		System.gc();
		isResumed = false;
		Utils.logInfo("Login", "On Pause");
	}

	@Override
	protected void onStart() {
		super.onStart();
		System.gc();
		Utils.logInfo("Login", "On Start");
	}

	@Override
	public void onStop() {
		super.onStop();
		Utils.logInfo("Login", "On Stop");
	}

	// Set on CheckChangedListner on CustomSwitch
	private void initAutoLoginSwitch(Bundle savedInstanceState) {
		autoLoginSwitch = (CustomSwitch) findViewById(R.id.autoLoginSwitch);
		// On a fresh start the switch is checked; on recreation it keeps the state the framework
		// restored.
		if (savedInstanceState == null) {
			autoLoginSwitch.setChecked(true);
		}
		autoLoginSwitch.setOnCheckedChangeListener(new TermsCheckedListener(this));
	}

	/**
	 * Both listeners are created with the activity, so they exist before any login shows progress
	 * or an error popup.
	 */
	protected DialogInterface.OnCancelListener cancelListener = new LoginCancelListener(this);
	View.OnClickListener retryClickListener = new LoginErrorDismissClickListener(this);
	void startLogin(String username, String password, boolean autologin) {
		// Progress is skipped only when all three hold at once: mobile data is usable, the network
		// is restricted and credentials are saved. With no saved credentials, for example, the
		// dialog always appears, and cancelling it goes to cancelListener.
		if (!tracker.canUseMobileData() || !tracker.isNetworkRestricted() || !preferences.hasSavedCredentials())
			showProgress(getString(R.string.LOADING_LABEL), cancelListener);
		startScraping(new LoginThread(this, username, password, autologin));
	}

	@Override
	protected void onDestroy() {
		super.onDestroy(); 
		progressShowing = false;
		System.gc();

	}

	/**
	 * Handles the finished "loginAction". It clears progress and tells the bound service the login
	 * flow started, then branches on the bundle. A null bundle gives a generic error, "error"
	 * without "result" picks an error route by code, and "result" saves user data and opens the
	 * next screen.
	 */
	public void recordTimestamp(Bundle message) {
		progressShowing = false;
		hideProgress();
		try {
			if (service != null) {
				service.startFlow("loginAction");
			}
		} catch (RemoteException e) {
			Utils.logDebug("Login", "Remote exception ");
		}
		if (message == null) {
			/* forced the error in case message is null */
			showErrorPopup("LOGIN", getString(R.string.generic_error_msisdn_error_message), getString(R.string.generic_error_msisdn_generic_message),
					retryClickListener);
		} else if (message.containsKey("error") && !message.containsKey("result")) {
			String errCode = getString(R.string.generic_error_msisdn_error_message);
			if (message.containsKey("errorCode")) {
				errCode = message.getString("errorCode");
			}
			// The popup description is the ServiceOption translation of the error code. The code
			// itself falls back to the generic message when "errorCode" is absent.
			String errDesc = ServiceOption.translate(errCode, "error", "title");

			// The twice-access code starts a proposition lookup for the typed username instead of
			// showing an error; the reply arrives later as "loadProposition" and reaches
			// onPropositionLoaded. In the automatic paths usernameField is null, so this code
			// falls through to the generic popup.
			if (usernameField != null && message.containsKey("errorCode") && message.getString("errorCode").equals(getString(R.string.fe_local_invalid_twiceAccess))) {
				Bundle bundle = new Bundle();
				bundle.putString("msisdn",usernameField.getText().toString());
				
				try {
					Utils.logInfo("Login", "Start action load proposition");
					service.sendCommand("loadProposition",  bundle);
				} catch (RemoteException e) {
					Utils.logDebug("Login", "Error during start action");
				}
			} else if (message.containsKey("errorCode") && message.getString("errorCode").equals(getString(R.string.fe_invalid_username))) {
				showErrorPopup("LOGIN", errCode, errDesc, retryClickListener);
			} else if (message.containsKey("errorCode") && message.getString("errorCode").equals("BLOCK_UPDATE_ANDROID_VERSION")) {
				// This code opens the version block screen, and this activity is not finished
				// here.
				Intent intent = new Intent();
				intent.setClassName("it.h3g.areaclienti3", "it.h3g.areaclienti3.BlockVersionViewActivity");
				startActivity(intent);
			} else {
				showErrorPopup("LOGIN", errCode, errDesc, retryClickListener);
			}
		} else if (message.containsKey("result")) {
			Bundle b = message.getBundle("result");

			// A "result" whose value is missing or not a Bundle gives the contract error message.
			if (b == null) {
				showTextMessage("LOGIN", getString(R.string.generic_error_with_contract_message),
						getString(R.string.generic_error_with_contract_label));
			} else {
				// Absent username, password or proposition keys default to empty strings for the
				// checks and saves below.
				String username = "";
				if (b.containsKey("username"))
					username = (String) b.get("username");
				String password = "";
				if (b.containsKey("password"))
					password = (String) b.get("password");
				String proposition = "";
				if (b.containsKey("proposition"))
					proposition = (String) b.get("proposition");
				if (b.containsKey("msisdn")) {
					b.getString("");
				}

				// A temporary password sends the user to registration step 2. The temporary login
				// is saved only when username, password and proposition are all non-empty.
				if (b.containsKey("tempPassword")) {
					Utils.logWarning("Login", "Loggedin with temp pass, username = " + username + ", and proposition = " + proposition);
					if (!username.equals("") && !password.equals("") && !proposition.equals(""))
						preferences.saveTempLogin(username, password, proposition);

					Intent intent = new Intent();
					intent.setClassName("it.h3g.areaclienti3", "it.h3g.areaclienti3.RegistrationTabActivity");
					intent.putExtra("step", 2);
					startActivity(intent);
					this.finish();
				} else {

					// A normal login records the user with MSISDN as the lookup key type, then
					// updates saved credentials according to the remember setting.
					Utils.logInfo("Login", "Saving info and closing,  username = " + username + " AND proposition = " + proposition);
					preferences.saveLastUserData(username, password, proposition, LookupKeyType.MSISDN.toString());
					preferences.saveLastUsername(username);

					if (preferences.isRememberCredentials()) {
						preferences.setSavedUsername(username);

						preferences.setSavedPassword(password);

					} else {
						// When remembering is off, saved credentials are cleared only if they
						// match this login, compared case-insensitively; another user's saved
						// credentials are kept.
						if (preferences.hasSavedCredentials() && username.equalsIgnoreCase(preferences.getSavedUsername()) && password.equalsIgnoreCase(preferences.getSavedPassword()))
							preferences.clearSavedCredentials();
					}
					// Reordering brings an existing pager to the front instead of stacking a new
					// one.
					Intent intent = new Intent();
					intent.setClassName("it.h3g.areaclienti3", "it.h3g.areaclienti3.PagerActivity");
					intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
					startActivity(intent);
					this.finish();
					// Any login dialog activity still recorded is also finished; any exception
					// here, such as when none is recorded, is ignored.
					try {
						LoginDialogActivity.currentActivity.finish();
					} catch (Exception e){}
				}
			}

		}
	}

	/**
	 * Handles "signupAction", which onRegistrationStatusResult requests. Error codes 24 and 6
	 * route to password reset or registration by USIM type, and other errors show a message. A
	 * result stores signup data and opens registration step 1.
	 */
	public void onSignupResult(Bundle res) {
		progressShowing = false;
		hideProgress();
		if (res.containsKey("error")) {
			int code = res.getInt("error");
			// Code 24 is treated as a data USIM: a registered number goes to password reset;
			// otherwise consumer data signup data is saved and registration starts at step 1.
			if (code == 24) {
				Utils.logVerbose("Login", "Utente DATI with username: " + msisdn + " is registered? " + isRegistered);
				if (isRegistered) {
					Intent intent = new Intent();
					intent.setClassName("it.h3g.areaclienti3", "it.h3g.areaclienti3.ResetPasswordActivity");
					intent.putExtra("msisdn", msisdn);
					intent.putExtra("usimType", "data");
					startActivity(intent);
				} else {

					preferences.saveSignupData(msisdn, "", "consumer", "data");

					Intent intent = new Intent();
					intent.setClassName("it.h3g.areaclienti3", "it.h3g.areaclienti3.RegistrationTabActivity");
					intent.putExtra("step", 1);
					startActivity(intent);
				}
			} else if (code == 6) {
				// Code 6 goes to password reset for a voice USIM, without checking isRegistered.
				Intent intent = new Intent();
				intent.setClassName("it.h3g.areaclienti3", "it.h3g.areaclienti3.ResetPasswordActivity");
				intent.putExtra("msisdn", msisdn);
				intent.putExtra("usimType", "voice");
				startActivity(intent);
			} else {
				// With a remote error, the server's code and text are shown; otherwise a generic
				// insert message appears.
				if (res.containsKey("remoteError"))
					showErrorPopup("LOGIN", res.getString("errorCode"), res.getString("remoteError"), retryClickListener);
				else
					showTextMessage("LOGIN", getString(R.string.generic_error_insert_message),
						getString(R.string.generic_error_insert_message_label));
			}
		} else if (res.containsKey("result")) {
			// A successful result is expected to carry a bundle; its proposition is saved with the
			// voice USIM type.
			Bundle b = res.getBundle("result");
			String proposition = b.getString("proposition");
			preferences.saveSignupData(msisdn, "", proposition, "voice");

			Intent intent = new Intent();
			intent.setClassName("it.h3g.areaclienti3", "it.h3g.areaclienti3.RegistrationTabActivity");
			intent.putExtra("step", 1);
			startActivity(intent);
		}
	}

	/* OnLoadProposition Handler */
	public void onPropositionLoaded(Bundle response) {
		Utils.logInfo("Login", "onLoadProposition");
		// A success reads the typed username and password from the form, so it relies on the
		// manual layout. A success without a "proposition" does nothing.
		if(Utils.isSuccessBundle(response)){
			/* get the result bundle */
			Bundle result = response.getBundle("result");
			if(result != null && result.containsKey("proposition") ){
				/* get the username and password and save them */
				String key = usernameField.getText().toString();
				String password = passwordField.getText().toString();
				String proposition = result.getString("proposition");

				/* save the proposition, username and password */
				preferences.saveTempLogin(key, password, proposition);

				Intent intent = new Intent();
				intent.setClassName("it.h3g.areaclienti3", "it.h3g.areaclienti3.RegistrationTabActivity");
				intent.putExtra("step", 2);
				startActivity(intent);
				this.finish();
			}
		}else{
			// Errors fall back to generic texts when "errorCode" or "remoteError" is absent.
			String errCode = (response.containsKey("remoteError")) ? response.getString("remoteError")
									: getString(R.string.generic_error_msisdn_generic_message);
			showErrorPopup("LOGIN", (response.containsKey("errorCode")) ? response.getString("errorCode")
					: getString(R.string.generic_error_msisdn_error_message) , errCode,
					retryClickListener);
		}
	}

	public void onRegistrationStatusResult(Bundle res) {
		// An error or a missing result hides progress. A remote error is shown as text with its
		// code; anything else shows the generic popup with retry.
		if (res.containsKey("error") || !res.containsKey("result")) {
			hideProgress();
			String errCode = getString(R.string.generic_error_msisdn_generic_message);
			if (res.containsKey("remoteError"))
				errCode = res.getString("remoteError");
			if (res.containsKey("remoteError"))
				showTextMessage("LOGIN", res.getString("errorCode"), errCode);
			else
				showErrorPopup("LOGIN", getString(R.string.generic_error_msisdn_error_message), getString(R.string.generic_error_msisdn_generic_message), retryClickListener);
		} else if (res.containsKey("result")) {
			Bundle b = res.getBundle("result");
			// The registered flag is kept for onSignupResult, which the signup command sent below
			// reaches through handleMessage. Progress is not hidden on this path; onSignupResult
			// hides it.
			isRegistered = b.getBoolean("registered");
			Utils.logInfo("Login", "Username = " + msisdn + "is registered? " + isRegistered);
			Bundle bundle = new Bundle();
			bundle.putString("username", msisdn);
			try {
				if (service != null)
					service.sendCommand("signupAction", bundle);
			} catch (RemoteException e) {
				Utils.logDebug("Login", "Error during start action");
			}
		}
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			// Results arriving while the activity is not resumed are dropped, neither handled nor
			// queued.
			if(isResumed) {
				Bundle b = (Bundle) msg.obj;
				// Each action name maps to one handler; unknown names are only logged.
				if (b.getString("action").equals("loginAction")) {
					Utils.logInfo("Login", "On action finished handler on login Activity!!");
					recordTimestamp(b);
				} else if (b.getString("action").equals("signupAction")) {
					onSignupResult(b);
				} else if (b.getString("action").equals("registrationStatusAction")) {
					onRegistrationStatusResult(b);
				} else if(b.getString("action").equals("loadProposition")){
					onPropositionLoaded(b);
				}else {
					Utils.logInfo("Login", "The action finished haven't callback!");
				}
			}
			break;
		}
	}

}
