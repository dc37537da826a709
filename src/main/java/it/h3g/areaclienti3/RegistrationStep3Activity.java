/*
 * Runs the third registration step: a form with a new password and its confirmation, two secret
 * answers and consent checkboxes. Which parts of the form are visible depends on a PrivacyConsents
 * instance and the stored proposition. RegistrationSubmitListener handles submission, and the
 * "changePasswordAction" result comes back through handleMessage to recordTimestamp. On success,
 * recordTimestamp reads the typed password, marks the registration complete and offers a
 * two-button dialog. createHandler opens LoginActivity with the username and password and closes
 * this screen, while saveUserData stores the credentials when the password has changed.
 * initFeatureFlags must run before initViews, because initViews reads featureFlags.
 */
package it.h3g.areaclienti3;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.InputType;
import android.text.method.PasswordTransformationMethod;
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

public class RegistrationStep3Activity extends BaseActivity {
	
	   private ImageView informativaIcon;
	   private ImageView authorizationIcon;
	   private ImageView consentIcon;
	    
	    
	   private ButtonCustom submitButton;

	    
	   String username;
	   String proposition;
	   String secretCode;
	    /**
	     * Filled from newPasswordField only when the change succeeds; saveUserData and
	     * createHandler read it afterwards.
	     */
	    private String password;
	    Context context;
	    EditTextCustom newPasswordField;
	    EditTextCustom confirmPasswordField;
	    private TextViewCustom qaLabel;
	    EditTextCustom qaField1;
	    EditTextCustom qaField2;
	    CheckBox consentCheckBox;
	    CheckBox profilingCheckBox;
	    CheckBox marketingCheckBox;
	    
	/**
	 * Created in initFeatureFlags; initViews reads it, so it must exist before the views are set
	 * up.
	 */
	PrivacyConsents featureFlags;
	    
	    /**
	     * Static, so one value is shared by every instance of this activity; recordTimestamp
	     * resets it when a result arrives.
	     */
	    private static Boolean loading = false;
	    
	    

	    /**
	     * These listeners are built while the fields initialise, each receiving this activity;
	     * retryListener2 is used for the error popup shown on error code 16.
	     */
	    protected View.OnClickListener retryListener2 = new ShowFirstTabClickListener(this);
	    protected View.OnClickListener linkListener = new OpenWebPageClickListener(this);
	    protected View.OnClickListener submitListener = new RegistrationSubmitListener(this);

	    
	    

	    @Override
	    public void onCreate(Bundle savedInstanceState) {
	        super.onCreate(savedInstanceState);
	        setContentView(2130968777);
	        Utils.logInfo("RegistrationStep3","ChangeTempPassword start");
	        
	        // Must come before initViews, which reads featureFlags when choosing what to show.
	        initFeatureFlags();
	        
	        initViews();
	       
	       // All three icons share linkListener and are told apart by the distinct string tag set
	       // on each.
	       informativaIcon.setTag("informativa");
	       informativaIcon.setOnClickListener(linkListener);
	       authorizationIcon.setTag("autorizzazionetrattamento");
	       authorizationIcon.setOnClickListener(linkListener);
	       consentIcon.setTag("manifestazioneconsenso");
	       consentIcon.setOnClickListener(linkListener);
	        
	       submitButton.setOnClickListener(submitListener);
	        
	       CountlyManager.getInstance().recordFragmentEvent(CountlyConfig.registration3Screen);
	  
	    }
	    
	    
	    @Override
	    protected void onDestroy() {
	        super.onDestroy();
	        
	    }
	    
	    /**
	     * Always stores the changed flag, but saves username and password to preferences only when
	     * the flag is true.
	     */
	    void saveUserData(boolean passwordChanged){
	    	preferences.setPasswordChanged(passwordChanged);
	    	
	    	Utils.logWarning("RegistrationStep3", "SAVE NEW USER DATA: username = "+username +" Proposition = "+ proposition);
	    	if(passwordChanged){ // if password is changed save password and user
	    		preferences.saveUsername(username);
	    		preferences.savePassword(password);		 
	    	}
	        
	    }
	    
	    
	    /**
	     * Builds an explicit intent by class name. FLAG_ACTIVITY_CLEAR_TOP brings an existing
	     * LoginActivity in the task forward and clears the activities above it. The credentials
	     * travel as a bundle under "registrationLogin", and the current activity is then finished.
	     */
	    protected void createHandler(){
	    	Intent loginIntent = new Intent();
            loginIntent.setClassName("it.h3g.areaclienti3", "it.h3g.areaclienti3.LoginActivity");
            loginIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            
            Bundle data = new Bundle();
            data.putString("username", username);
            data.putString("password", password);
            loginIntent.putExtra("registrationLogin", data);
            
            startActivity(loginIntent);
            finish(); 
	    	
	    }
	    

	    
	    /**
	     * Handles the changePasswordAction result. It resets loading, hides progress and stops the
	     * background thread before looking at the response. On "error", the title and message come
	     * from the response or fall back to resources. On "result", the password is taken from the
	     * input field, not from the response, and the registration is marked complete.
	     */
	    private void recordTimestamp(Bundle parsedData){
	        loading = false;
	        hideProgress();
	        stopScraping();
	        
	        if(parsedData.containsKey("error")){
	            // Here "error" is read as an int code, while "errorCode" is read as a string
	            // title. For example, error 16 shows a popup that uses retryListener2, and any
	            // other code shows a plain message.
	            int errorCode = parsedData.getInt("error");
	            String error = "";
	            if(parsedData.containsKey("remoteError")){
	                error = parsedData.getString("remoteError");
	            }else{
	                error = getString(2131231347);
	            }
	            String title = "";
	            if(parsedData.containsKey("errorCode")){
	                title = parsedData.getString("errorCode");
	            }else{
	                title = getString(2131231348);
	            }
	            
	            if(errorCode == 16)
	                showErrorPopup("REGISTRAZIONE", title, error, retryListener2);
	            else
	                showTextMessage("REGISTRAZIONE", title, error);
	        }else if(parsedData.containsKey("result")){
	            parsedData.getBundle("result");
	            password = newPasswordField.getText().toString();
	            
	            preferences.completeRegistration();
	            
	            // Closes any dialog already open before the finish/cancel choice is shown.
	            dismissDialog();
	            
	            // Both buttons get listeners built with this activity, so what follows the user's
	            // choice is decided there.
	            showTwoButtonDialog(getString(2131232205), getString(2131231114), getString(2131231112), new FinishRegistrationListener(this), new CancelRegistrationListener(this));
	            
	        }
	    }
	    
	    /**
	     * Resets every input and checkbox. The views must already be looked up by initViews,
	     * otherwise the fields are null.
	     */
	    final void clearForm(){
                newPasswordField.setText("");
                confirmPasswordField.setText("");
                qaField1.setText("");
                qaField2.setText("");
                consentCheckBox.setChecked(false);
                profilingCheckBox.setChecked(false);
                marketingCheckBox.setChecked(false);
	    }
	
	    
	
	    /**
	     * Reads username, secret code and proposition from preferences, looks up the views and
	     * masks both password inputs. It hides the secret-question block when the policy flag is
	     * false. The casts below assume that each checkbox sits directly inside a RelativeLayout.
	     */
	    private void initViews(){
	        Utils.logWarning("RegistrationStep3","formVisibility");
                context = this;
                username = preferences.getUsername();
                secretCode = preferences.getSecretCode();
                proposition = preferences.getProposition();
                newPasswordField = (EditTextCustom) findViewById(R.id.new_password);
                newPasswordField.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                newPasswordField.setTransformationMethod(new PasswordTransformationMethod());
                confirmPasswordField = (EditTextCustom) findViewById(R.id.confirm_new_password);
                confirmPasswordField.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                confirmPasswordField.setTransformationMethod(new PasswordTransformationMethod());
                qaLabel= (TextViewCustom) findViewById(R.id.qa_label);
                qaField1 = (EditTextCustom) findViewById(R.id.privacy_secret_answer1);
                qaField2 = (EditTextCustom) findViewById(R.id.privacy_secret_answer2);
                consentCheckBox = (CheckBox) findViewById(R.id.consentCheckBox);
                profilingCheckBox = (CheckBox) findViewById(R.id.consentCheckBox3);
                marketingCheckBox = (CheckBox) findViewById(R.id.consentCheckBox2);
                
                informativaIcon = (ImageView) findViewById(R.id.informativa_icon);
        	   
        	   authorizationIcon = (ImageView) findViewById(R.id.consenso_icon);
        	   
        	   consentIcon = (ImageView) findViewById(R.id.privacy_link_consenso);
        	   
     
                if(!featureFlags.getQuestionPolicyV()){
                    Utils.logWarning("RegistrationStep3", "isQaVisible false");
                    qaLabel.setVisibility(View.GONE);
                    qaField1.setVisibility(View.GONE);
                    qaField2.setVisibility(View.GONE);
                }
                
                // Only the "consumer" proposition changes the consent rows; for any other
                // proposition they keep the visibility set in the layout. For example, consumer
                // with the consumer flag false and the dvbh flag true hides the consent row and
                // shows the marketing row.
                if(proposition.equals("consumer")){
                         Utils.logWarning("RegistrationStep3", "CONTRACT_TYPE_CONSUMER  true");
                        if(!featureFlags.getConsumerConsentV()){
                                ((RelativeLayout)consentCheckBox.getParent()).setVisibility(View.GONE);
                        }     
                        
                        if(featureFlags.getDvbhConsentV()){
                                ((RelativeLayout)marketingCheckBox.getParent()).setVisibility(View.VISIBLE);
                        }
                        
                        if(featureFlags.getUsageConsentV()){
                                ((RelativeLayout)profilingCheckBox.getParent()).setVisibility(View.VISIBLE);
                        }   
                }
                
                
                // Looked up last; onCreate attaches submitListener only after initViews returns.
                submitButton = (ButtonCustom) findViewById(R.id.submit_button);
	    }
	    
	    private void initFeatureFlags(){
	    	featureFlags = new PrivacyConsents();
	    }

	    @Override
	    public void handleMessage(Message msg) {
	        switch (msg.what) {
	            case 1: // action finished
	                final Bundle actionResult = (Bundle) msg.obj;

	                // Only the change-password action is handled; any other action name is just
	                // logged.
	                if(actionResult.getString("action").equals("changePasswordAction")){
	                    Utils.logWarning("RegistrationStep3","On action finished handler on change password!!");
	                    recordTimestamp(actionResult);
	                }
	                else{
	                    Utils.logWarning("RegistrationStep3","The action finished is not konwn");
	                }
	                break;
	            default:

	        }// end switch
	    }
	   
	
}
