/*
 * Runs the second registration step. Depending on the USIM type and a stored flag, it shows either
 * a temporary-password form or a PIN form, and wires the visible button to its click listener.
 * Results of remote actions come back through handleMessage, which picks a handler from the
 * "action" string: pin recovery goes to recordTimestamp, signup to handleSignupResult and login to
 * handleLoginResult. A matching pin triggers a signupAction through the bound service. A
 * successful signup switches to the temporary-password form. A login with the expected errorCode
 * saves registration data and moves the parent tab host to the third tab, so this activity must be
 * hosted inside a TabActivity.
 */
package it.h3g.areaclienti3;

import android.app.TabActivity;
import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.os.RemoteException;
import android.text.InputType;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TabHost;

import it.h3g.areaclienti3.material.ButtonCustom;
import it.h3g.areaclienti3.material.EditTextCustom;
import it.h3g.areaclienti3.material.TextViewCustom;
import it.h3g.areaclienti3.util.Utils;
import it.h3g.areaclienti3.action.CountlyConfig;
import it.h3g.areaclienti3.action.CountlyManager;

public class RegistrationStep2Activity extends BaseActivity{
    
    // tmp password fragment components
    protected LinearLayout tempPasswordLayout;
    /**
     * Looked up only in createHandler, so it stays null while the PIN form is in use.
     */
    protected EditTextCustom passwordField;
    
    // temp PIN fragment components    
    protected LinearLayout formLayout;
    /**
     * These two fields are looked up only in showPinForm, so they stay null while the
     * temporary-password form is shown.
     */
    protected EditTextCustom pinField;
    protected EditTextCustom pinConfirmField;    
    
    /**
     * Only one of the two buttons is visible at a time: createHandler shows confirmButton and
     * showPinForm shows submitButton.
     */
    protected ButtonCustom submitButton;  
    protected ButtonCustom confirmButton;
    
    // informations relative to a user
    protected Context context;
    /**
     * Set from the nested "result" bundle of a pinRecoveryAction response.
     */
    protected String pin;
    protected String username = "";
    protected String email = "";
    protected String proposition = "";
    protected String usimType = "";
    protected String usimCode;
    /**
     * recordTimestamp compares the returned pin with this value to decide whether to start the
     * signup.
     */
    protected String expectedPin = "";
    /**
     * Read from preferences at creation and forced to true after a successful signup, just before
     * the temporary-password form is shown.
     */
    protected boolean tempPasswordRequired;
    



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2130968776);
        context = this;
        
        // get informations of the user
        username = preferences.getUsername();
        proposition = preferences.getProposition();
        usimType = preferences.getUsimType();
        
        tempPasswordRequired = preferences.isTempPasswordRequired();
            
            
        tempPasswordLayout = (LinearLayout) findViewById(R.id.password_linearlayout);
        formLayout = (LinearLayout)findViewById(R.id.pin_change_linearlayout);
        
        // Submit button to send the pin
        submitButton = (ButtonCustom)findViewById(R.id.submit_pin_button);
        
        //Confirm button to send temporary password
        confirmButton = (ButtonCustom) findViewById(R.id.confirm_password_button);
        
        // voice usim, or data usim that needs the temporary password
        if(usimType.equals("voice") || (usimType.equals("data") && tempPasswordRequired)){
        	createHandler();
        }
        else
        	showPinForm();
        // Records the display of this screen with the analytics manager.
        CountlyManager.getInstance().recordFragmentEvent(CountlyConfig.registration2Screen);
    
    }
    
    @Override
    protected void onResume() {
    	 super.onResume();
    	  // Runs on every return to the foreground, so text typed earlier is wiped even when only
    	  // one form has been built.
    	  clearFields();
    	  Utils.logInfo("RegistrationStep2","On Resume");

    }
    
    /**
     * The null checks are needed because only the fields of the form that was shown have been
     * looked up.
     */
    private void clearFields(){
    	if(passwordField!= null){
         	 passwordField.setText("");		 
    	}
    	if(pinField != null){
    		pinField.setText("");
    	}
    	if(pinConfirmField != null){
    		pinConfirmField.setText("");
        }
    }
    
    @Override
    protected void onDestroy() {
        super.onDestroy();
        
    }
    

    /**
     * Shows the temporary-password form. It picks the message text by USIM type, hides the PIN
     * layout, sets up a masked password input and swaps which button is visible.
     * handleSignupResult also calls it, so it can run after showPinForm has already run, and it
     * then replaces that form.
     */
    protected void createHandler(){
    	Utils.logInfo("RegistrationStep2", "SHOW TEMP PASSWORD - USIM TYPE = "+ usimType);
    	final TextViewCustom messageText = (TextViewCustom)findViewById(R.id.step2_text);
        if(usimType.equals("data"))
        	messageText.setText(getString(2131232213));   
        else
        	messageText.setText(getString(2131232211));			
        
        tempPasswordLayout.setVisibility(View.VISIBLE);
        formLayout.setVisibility(View.GONE);
        
        passwordField = (EditTextCustom)findViewById(R.id.password_input);
        // The password input variation together with the transformation method masks the typed
        // characters.
        passwordField.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        passwordField.setTransformationMethod(new PasswordTransformationMethod());
              
        submitButton.setVisibility(View.GONE);
        confirmButton.setVisibility(View.VISIBLE);
        confirmButton.setOnClickListener(new LoginSubmitClickListener(this));
        
    }
    
    /**
     * Shows the PIN form and the submit button, and hides the temporary-password layout and the
     * confirm button.
     */
    protected void showPinForm(){
        tempPasswordLayout.setVisibility(View.GONE);
        formLayout.setVisibility(View.VISIBLE);
        
        pinField = (EditTextCustom)findViewById(R.id.pin_input);
        pinConfirmField = (EditTextCustom)findViewById(R.id.confirm_pin_input);
        
        submitButton.setVisibility(View.VISIBLE);
        confirmButton.setVisibility(View.GONE);
        
        // the submit button for the pin
        submitButton.setOnClickListener(new PinRecoverySubmitClickListener(this));
        
    }
    
   
    /**
     * Handles the pinRecoveryAction result. When "result" is present, the returned pin is compared
     * with expectedPin. On a match, a signupAction carrying username and email is sent, and the
     * progress indicator is left showing for handleSignupResult to hide. On a mismatch, progress
     * is hidden and a message is shown. When there is no "result", the error texts fall back to
     * string resources unless the response supplies "remoteError" or "errorCode".
     */
    protected void recordTimestamp(Bundle parsedData){
        if(parsedData.containsKey("result")){
            Bundle result = parsedData.getBundle("result");
            pin = result.getString("pin");
            if(pin.equals(expectedPin)){
                // start signup
                Bundle data = new Bundle();
                data.putString("username", username);
                data.putString("email", email);
                try{
                    // When service is null, no command is sent and the progress indicator stays on
                    // screen.
                    if(service != null)
                        service.sendCommand("signupAction", data);
                }catch(RemoteException e){
                    // A failed remote call is only logged, and the progress indicator is not
                    // hidden.
                    Utils.logDebug("RegistrationStep2", "Error during start action");
                }
            }else{
                hideProgress();
                showTextMessage("REGISTRAZIONE", getString(2131231327), getString(2131231326));
            }
        }else{
            hideProgress();
            String error = getString(2131231260);
            String errorCode = getString(2131231261);
            if(parsedData.containsKey("remoteError")){
                error = parsedData.getString("remoteError");
            }
            if(parsedData.containsKey("errorCode")){
                errorCode = parsedData.getString("errorCode");
            }
            
            showTextMessage("REGISTRAZIONE", errorCode, error);
        }
    }
    
    /**
     * Checks three branches in order. First, an "errorCode" equal to a specific string resource
     * counts as success, and this check comes before the "error" check. Second, any other response
     * with "error" shows a message. Third, a "result" without "tempPassword" finishes the
     * activity. A result that does contain "tempPassword" only hides the progress indicator.
     */
    private void handleLoginResult(Bundle parsedData){
        
        // The flag is cleared before hideProgress so that the base class no longer treats a load
        // as running.
        progressShowing = false;
        hideProgress();
        
        if(parsedData != null && parsedData.containsKey("errorCode") && parsedData.getString("errorCode").equals(getString(2131232495))){
            Utils.logInfo("RegistrationStep2", "step2 successfully - close this activity");
            // Stores the registration data before the tabs change, so the next step can read it
            // from preferences.
            preferences.saveRegistrationData(username, usimCode, proposition, usimType);
            
            // The cast requires the parent to be a TabActivity, such as RegistrationTabActivity.
            TabHost tabHost = ((TabActivity)getParent()).getTabHost();
            
            // Tab indexes follow the order in which RegistrationTabActivity adds them: 1 is this
            // step and 2 is step three. Step three is enabled before setCurrentTab switches to it.
            tabHost.getTabWidget().getChildTabViewAt(1).setEnabled(false);
            tabHost.getTabWidget().getChildTabViewAt(2).setEnabled(true);
            
            tabHost.setCurrentTab(2);
        }else if(parsedData != null && parsedData.containsKey("error")){
            String error = getString(2131231260);
            String errorCode = getString(2131231261);
            if(parsedData.containsKey("remoteError")){
                error = parsedData.getString("remoteError");
            }
            if(parsedData.containsKey("errorCode")){
                errorCode = parsedData.getString("errorCode");
            }
            
            showTextMessage("REGISTRAZIONE", errorCode, error);
        }else if(parsedData != null && !parsedData.containsKey("error") && parsedData.containsKey("result")){
            final Bundle result = parsedData.getBundle("result");
            if(result != null && !result.containsKey("tempPassword")){
                Utils.logInfo("RegistrationStep2", "Login successfully - close this activity");
                finish();
            }
        }
        
        
        
    }
    /**
     * Handles the signupAction result. An "error" response shows signup-specific default texts,
     * overridden by remote values when present. A "result" switches the screen to the
     * temporary-password form. A response with neither key only hides the progress indicator.
     */
    public void handleSignupResult(Bundle parsedData){
        progressShowing = false;
        hideProgress();
        
        if(parsedData.containsKey("error")){
            String error = getString(2131231347);
            String errorCode = getString(2131231348);
            if(parsedData.containsKey("remoteError")){
                error = parsedData.getString("remoteError");
            }
            if(parsedData.containsKey("errorCode")){
                errorCode = parsedData.getString("errorCode");
            }
            
            showTextMessage("REGISTRAZIONE", errorCode, error);
        }else if(parsedData.containsKey("result")){
        	tempPasswordRequired = true;
        	createHandler();
        }
    }
    
    @Override
    public void handleMessage(Message msg) {
        // Only what == 1 (action finished) is handled; every other message is ignored.
        switch (msg.what) {
            case 1: // action finished
                final Bundle actionResult = (Bundle) msg.obj;
                Utils.logInfo("RegistrationStep2","Action '" + actionResult.getString("action") + "' finished!!");
                // Chooses the handler from the action name stored in the result bundle; unknown
                // actions are only logged.
                if(actionResult.getString("action").equals("pinRecoveryAction"))
                    recordTimestamp(actionResult);
                else if(actionResult.getString("action").equals("signupAction"))
                    handleSignupResult(actionResult);
                else if(actionResult.getString("action").equals("loginAction"))
                    handleLoginResult(actionResult);
                else
                    Utils.logDebug("RegistrationStep2","Action finished but no callback executed");
                break;
            default:

        }// end switch
    }
    
}
