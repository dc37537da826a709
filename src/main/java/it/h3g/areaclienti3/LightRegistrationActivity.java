/*
 * Shows the light registration form for one phone number, taken from the "msisdn" extra or else
 * from saved preferences. The form has password fields, optional question-and-answer fields and
 * consent rows whose visibility follows PrivacyConsents flags and the contract type. Listeners
 * attached in onCreate drive submission, cancel and the info pages. The background result comes
 * back through handleMessage, which passes a finished "setPasswordAction" to recordTimestamp. The
 * activity sets result code 1 when paused, destroyed or backed out of, and 2 on a successful
 * result.
 */
package it.h3g.areaclienti3;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.text.InputType;
import android.text.method.PasswordTransformationMethod;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import it.h3g.areaclienti3.data.PrivacyConsents;
import it.h3g.areaclienti3.material.ButtonCustom;
import it.h3g.areaclienti3.material.EditTextCustom;
import it.h3g.areaclienti3.material.TextViewCustom;
import it.h3g.areaclienti3.util.Utils;
import it.h3g.areaclienti3.action.CountlyConfig;
import it.h3g.areaclienti3.action.CountlyManager;

public class LightRegistrationActivity extends BaseActivity {
	protected Context context;
	protected Utils helper;
	protected String msisdn;
	protected String contractType;
	/**
	 * Chooses between the password message and the description message in the header; set from the
	 * "registered" extra.
	 */
	protected Boolean registered = false;
	protected TextViewCustom titleView,messageView;
	protected EditTextCustom passwordField;
	protected EditTextCustom confirmPasswordField;
	protected EditTextCustom qaField1, qaField2;
	private TextViewCustom qaLabel;
	protected CheckBox termsCheckBox, marketingCheckBox, profilingCheckBox;
	protected ImageView firstInfoIcon, secondInfoIcon, thirdInfoIcon;
	protected ButtonCustom submitButton;
	protected ButtonCustom backButton;
	protected String userName;

	protected boolean pendingRequest = false;
	protected String pendingText = "";
	
	/* Objects control feature*/
	private PrivacyConsents featureFlags;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		CountlyManager.getInstance().recordFragmentEvent(CountlyConfig.registrationLightScreen);
		
		helper = new Utils(this);
		featureFlags = new PrivacyConsents();
		setContentView(R.layout.light_registration_a);
		context = this;

		// Preference values are only defaults; extras read below override them.
		msisdn = preferences.getMsisdn();
		contractType = preferences.getContractType();
		userName = Utils.getDeviceName();

		Bundle bundle = this.getIntent().getExtras();
		if (bundle != null) {
			registered = bundle.getBoolean("registered", false);
			// Whenever extras exist, msisdn is replaced even if the extra is absent. An intent
			// with extras but no "msisdn" therefore ends up with null and takes the error path
			// below.
			msisdn = bundle.getString("msisdn");
		}
		/*Additional check to the MSISDN*/
		if (msisdn == null || msisdn.equals("")) {
			getString(R.string.generic_error_msisdn_error_message);
			showErrorPopup("REGISTRAZIONE", getString(R.string.generic_error_msisdn_error_message), getString(R.string.generic_error_msisdn_generic_message), retryListener);
			// Returning here leaves every view field null and no listeners attached, so the form
			// is never wired for a missing number.
			setResult(1);
			return ;
		}

		titleView = (TextViewCustom)findViewById(R.id.titleLabel);
		// The title's placeholder is filled with the device name from Utils, not with the user's
		// number.
		String title = String.format(getString(R.string.LIGHT_TITLE), userName);
		titleView.setText(title); 
		
		messageView = (TextViewCustom) findViewById(R.id.messageLabel);
		// The first two characters of the number are dropped before display, e.g. "1234567890" is
		// shown as "34567890"; a number shorter than two characters would throw here.
		String messageText = String.format(registered.booleanValue() ? getString(R.string.LIGHT_PASSWORD_MSG) : getString(R.string.LIGHT_DESCRIPTION_MSG), msisdn.substring(2));
		messageView.setText(messageText);
	
		termsCheckBox = (CheckBox) findViewById(R.id.termsCheckBox);
		marketingCheckBox = (CheckBox) findViewById(R.id.marketingCheckBox);
		profilingCheckBox = (CheckBox) findViewById(R.id.profilingCheckBox);

		firstInfoIcon = (ImageView) findViewById(R.id.firstInfoIcon);
		secondInfoIcon = (ImageView) findViewById(R.id.secondInfoIcon);
		thirdInfoIcon = (ImageView) findViewById(R.id.thirdInfoIcon);

		passwordField = (EditTextCustom)findViewById(R.id.passwordField);

		passwordField.setTransformationMethod(new PasswordTransformationMethod());
		confirmPasswordField = (EditTextCustom)findViewById(R.id.confirmPasswordField);

		// Only the confirm field gets an explicit password input type; both fields mask their text
		// through a PasswordTransformationMethod.
		confirmPasswordField.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
		confirmPasswordField.setTransformationMethod(new PasswordTransformationMethod());

		qaField1 = (EditTextCustom)findViewById(R.id.questionField1);
		qaField2 = (EditTextCustom)findViewById(R.id.questionField2);
		qaLabel = (TextViewCustom) findViewById(R.id.questionLabel);

		submitButton = (ButtonCustom)findViewById(R.id.submitButton);
		
		/*if is false hide the question and answer field*/
		if(!featureFlags.getQuestionPolicyV()){
			// With the question policy off, the label and both answer fields are removed from the
			// layout entirely.
			Utils.logWarning("LightRegistration", "isQaVisible false");
			qaLabel.setVisibility(View.GONE);
			qaField1.setVisibility(View.GONE);
			qaField2.setVisibility(View.GONE);
		}
			
		/*If the USIM is of type consumer*/
		if(contractType.equals("consumer")){
			// Consent rows are adjusted only for consumer contracts; any other contract type keeps
			// the layout defaults. For consumers, the terms row is hidden when the consumer
			// consent flag is off, and the profiling and marketing rows are made visible when
			// their flags are on.
			Utils.logWarning("LightRegistration", "CONTRACT_TYPE_CONSUMER  true");
			/*privacyPolicyString*/
			if(!featureFlags.getConsumerConsentV())
			( (RelativeLayout)termsCheckBox.getParent()).setVisibility(View.GONE);
			/*controll profiling*/
			if(featureFlags.getUsageConsentV())
				( (RelativeLayout) profilingCheckBox.getParent()).setVisibility(View.VISIBLE);
			/*controll marketing*/
			if(featureFlags.getDvbhConsentV())
				( (RelativeLayout) marketingCheckBox.getParent()).setVisibility(View.VISIBLE);
		}

		// The three info icons, submit and cancel each get their own listener class, and each
		// listener receives this activity.
		firstInfoIcon.setOnClickListener(new PrivacyPageClickListener(this));
		secondInfoIcon.setOnClickListener(new AuthorizationPageClickListener(this));
		thirdInfoIcon.setOnClickListener(new ConsentPageClickListener(this));
		submitButton.setOnClickListener(new RegisterClickListener(this));

		backButton = (ButtonCustom)findViewById(R.id.cancelButton);
		backButton.setOnClickListener(new CancelClickListener(this));
	}

	@Override
	protected void onDestroy() {
		// Result code 1 tells the caller registration did not complete. After the super call, the
		// base layout's drawables are released and a collection is requested.
		setResult(1);
		super.onDestroy();
		unbindDrawables(findViewById(R.id.baseLayout));
		System.gc();
	}

	@Override
	protected void onPause() {
		setResult(1);
		super.onPause();
		System.gc();
	}


	@Override
	protected void onRestoreInstanceState(Bundle state) {
		// Pairs with onSaveInstanceState: if a request was in progress when the activity was
		// recreated, the progress indicator is shown again.
		if (state.containsKey("loading") && state.getBoolean("loading"))
			reshowProgress();
		super.onRestoreInstanceState(state);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		if (progressShowing)
			outState.putBoolean("loading", true);
		super.onSaveInstanceState(outState);
	}


	/**
	 * Always clears the progress state and stops the background work first, then shows an error or
	 * a success dialog. A bundle with neither "error" nor "result" only gets this cleanup.
	 */
	public void recordTimestamp(Bundle message) {
		progressShowing = false;
		hideProgress();
		stopScraping();

		//Check if the error key is present, if so then display an error message
		if (message.containsKey("error")) {
			// Generic texts are the fallback; a "remoteError" replaces the description and an
			// "errorCode" replaces the code.
			String errCode = getString(R.string.generic_error_msisdn_error_message);
			String errDesc = getString(R.string.generic_error_msisdn_generic_message);

			if (message.containsKey("remoteError")) {
				errDesc = message.getString("remoteError");
			}

			if (message.containsKey("errorCode")) {
				errCode = message.getString("errorCode");
			}
			showTextMessage("REGISTRAZIONE", errCode, errDesc);
		}
		//If no error key is present then we retrieve successfully all the information and we _go on_
		else if (message.containsKey("result")) {
			// Result code 2 reports success to the caller before the dialog offers the two choices
			// handled by ConfirmTrueClickListener and ConfirmFalseClickListener.
			setResult(2);
			showTwoButtonDialog(getString(R.string.LIGHT_OMNI_TITLE), 
					getString(R.string.LIGHT_OMNI_MSG), getString(R.string.LIGHT_OMNI_ONX), 
								new ConfirmTrueClickListener(this), new ConfirmFalseClickListener(this)); 
			
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			Utils.logInfo("LightRegistration", "Click su back button - Light registration not complete.");
			setResult(1);
			finish();

			// Returning false after finish() reports the back event as not consumed, though the
			// activity is already finishing.
			return false;
		} else
			return super.onKeyDown(keyCode, event);
	}

	@Override
	public void handleMessage(Message msg) {
		// What 1 marks a finished background action whose bundle names it under "action"; any
		// action other than setPasswordAction is only logged.
		switch (msg.what) {
		case 1:
			Bundle b = (Bundle) msg.obj;

			if (b.getString("action").equals("setPasswordAction")) {
				Utils.logWarning("LightRegistration", "Set password action!");
				recordTimestamp(b);
			}else
				Utils.logWarning("LightRegistration", "The action finished is not konwn");
			break;
		}
	}

}
