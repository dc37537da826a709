/*
 * Resets a password for the msisdn given in the intent extras. On a fresh start it runs
 * ResetPasswordServiceThread behind a progress dialog. The "resetPasswordFormAction" result
 * reaches recordTimestamp, which either shows an error popup chosen by numeric code or stores the
 * proposition and secret question and builds the question form. A "sendSecretAnswerAction" result
 * goes to handleSendSecretAnswerResult; on "tempPassSent" it saves registration data and opens
 * RegistrationTabActivity at step index 1. The form survives configuration changes through saved
 * instance state, and a running thread through getLastNonConfigurationInstance.
 */
package it.h3g.areaclienti3;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.os.RemoteException;

import it.h3g.areaclienti3.material.ButtonCustom;
import it.h3g.areaclienti3.material.EditTextCustom;
import it.h3g.areaclienti3.material.TextViewCustom;
import it.h3g.areaclienti3.remoteservice.CancellableThread;
import it.h3g.areaclienti3.util.Utils;
import it.h3g.areaclienti3.action.CountlyConfig;
import it.h3g.areaclienti3.action.CountlyManager;

public class ResetPasswordActivity extends BaseActivity {
    
    protected boolean pending = false;
    
    protected TextViewCustom secretQuestionLabel;
    protected EditTextCustom secretAnswerField;
    protected TextViewCustom channelLabel;
    
    protected ButtonCustom sendButton;

    protected String msisdn;
    protected String usimType;
    /**
     * Derived in onCreate: a "voice" USIM uses "sms" and any other type uses "email".
     */
    protected String channel;
    protected String secretQuestion;
    protected String proposition;
    /**
     * Set by createHandler; onSaveInstanceState uses it to decide whether to save the question
     * form.
     */
    protected boolean secretFormShown = false;
    
    protected DialogInterface.OnCancelListener cancelListener = new ResetPasswordCancelListener(this);
    
    /**
     * Static, and reassigned in each onCreate, so it refers to the most recently created instance.
     */
    protected static ResetPasswordActivity instance;
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2130968692);
        
        final Bundle extras = getIntent().getExtras();
        if(extras != null){
            msisdn = extras.getString("msisdn");
            usimType = extras.getString("usimType");
            // For example, usimType "data" gives channel "email".
            channel = usimType.equals("voice") ? "sms" : "email";
            
            Utils.logInfo("ResetPassword", "RESET PASSWORD on msisdn = " + msisdn + ", on channel = " + channel);
        }
        
        instance = this;
        
        // Returns a thread kept across a configuration change, which stops onCreate from starting
        // a second one.
        scrapingThread = (CancellableThread)getLastNonConfigurationInstance();
        if (scrapingThread != null) {
            // we were making changes at config change!!!
            Utils.logWarning("ResetPassword", "at on create event runner is not null!");
        }
        
        // The reset request starts only when there is no saved question form, the msisdn is
        // non-empty and no thread was carried over. A rotation after the form appeared therefore
        // does not fetch it again.
        if((savedInstanceState == null || !savedInstanceState.containsKey("showSecretQuestionForm")) && !msisdn.equals("") && scrapingThread == null){
            showProgress(getString(2131232201), cancelListener);
            startScraping(new ResetPasswordServiceThread(this));
        }
        CountlyManager.getInstance().recordFragmentEvent(CountlyConfig.passwordResetScreen);
    }

    
    
    
    @Override
    protected void onDestroy() {
        super.onDestroy();
        
    }
    
    
    
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        Utils.logError("ResetPassword", "onRestoreInstanceState...");
        
        // Shows the progress indicator again if a load was running when the state was saved.
        if(savedInstanceState.containsKey("loading") && savedInstanceState.getBoolean("loading")){
            reshowProgress();
        }
        
        if(savedInstanceState.containsKey("showSecretQuestionForm")){
            Utils.logInfo("ResetPassword", "on restore instance state, get show secret question form value");
            secretQuestion = savedInstanceState.getString("secretQuestion");
            proposition = savedInstanceState.getString("proposition");
            // Rebuilds the question form from the saved question and proposition before super
            // restores the view state. That way the restored input values land on the new form's
            // views.
            createHandler();
        }
            
        super.onRestoreInstanceState(savedInstanceState);
    }




    @Override
    protected void onSaveInstanceState(Bundle outState) {
        Utils.logError("ResetPassword", "onSaveInstanceState...");
        
        // Saves only flags and strings; the running thread is carried over separately, through
        // getLastNonConfigurationInstance.
        if(progressShowing)
            outState.putBoolean("loading", true);
        
        if(secretFormShown){
            Utils.logInfo("ResetPassword", "on save instance state, save show secret question form");
            outState.putBoolean("showSecretQuestionForm", true);
            outState.putString("secretQuestion", secretQuestion);
            outState.putString("proposition", proposition);
        }
        
        super.onSaveInstanceState(outState);
    }




    /**
     * Replaces the whole content view, so references to views of the previous layout are no longer
     * valid. For a "data" USIM it also changes the channel message and the button label; any other
     * type keeps the layout's texts.
     */
    protected void createHandler(){
        secretFormShown = true;
        Utils.logInfo("ResetPassword", "Show secret question form");
        setContentView(2130968779);
        
        secretQuestionLabel = (TextViewCustom)findViewById(R.id.secret_question_label);
        secretQuestionLabel.setText(secretQuestion);
        
        secretAnswerField = (EditTextCustom)findViewById(R.id.secret_question_input);
        
        sendButton = (ButtonCustom)findViewById(R.id.send_button);
        sendButton.setOnClickListener(new ResetPasswordSubmitListener(this));
        
        channelLabel = (TextViewCustom)findViewById(R.id.secret_question_message_label);
        if(usimType != null){
            if(usimType.equals("data")){
                channelLabel.setText(getString(2131232240));
                sendButton.setText(getString(2131231140));
            }
        }
        
        Utils.logInfo("ResetPassword", "Finish show Secret question form");
    }
    
    
    
    /**
     * Handles the resetPasswordFormAction result. It clears progress and stops the thread first.
     * Codes 4, 10, 11, 12 and 13 each get their own popup with retryListener. Code 26 sends
     * sendSecretAnswerAction right away with an empty answer, skipping the form, and shows a popup
     * only if that remote call throws. Any other code gets a generic popup.
     */
    protected void recordTimestamp(Bundle parsedData){
        
        progressShowing = false;
        hideProgress();
        stopScraping();
        
        if(parsedData.containsKey("error")){
            int errorCode = parsedData.getInt("error");
            
            if(errorCode == 4)
                showErrorPopup("REGISTRAZIONE", getString(2131231321), getString(2131231320), retryListener);
            else if(errorCode == 10)
                showErrorPopup("REGISTRAZIONE", getString(2131231358), getString(2131231357), retryListener);
            else if(errorCode == 11)
                showErrorPopup("REGISTRAZIONE", getString(2131231323), getString(2131231322), retryListener);
            else if(errorCode == 12)
                showErrorPopup("REGISTRAZIONE", getString(2131231344), getString(2131231343), retryListener);
            else if(errorCode == 13)
                showErrorPopup("REGISTRAZIONE", getString(2131231342), getString(2131231341), retryListener);
            else if(errorCode == 26){
                try{
                    Bundle data = new Bundle();
                    data.putString("username", msisdn);
                    data.putString("proposition", proposition);
                    data.putString("secretAnswer", "");
                    data.putString("channel", channel);
                    
                    service.sendCommand("sendSecretAnswerAction", data);
                }catch(RemoteException e){
                    Utils.logDebug("ResetPassword", "Error during start action");
                    showErrorPopup("REGISTRAZIONE", getString(2131231335), getString(2131231334), retryListener);
                }
            }else
                showErrorPopup("REGISTRAZIONE", getString(2131231335), getString(2131231334), retryListener);
        }else if(parsedData.containsKey("result")){
            Utils.logInfo("ResetPassword", "parsed Data contains result bundle object");
            Bundle result = parsedData.getBundle("result");
            
            // The proposition is stored even when there is no question, because it is later sent
            // with the answer and saved with the registration data.
            proposition = result.getString("proposition");
            
            Utils.logInfo("ResetPassword", "Saves temp data: msisdn = " + msisdn + " AND proposition = " + proposition);
            
            // Without a secret question, only the proposition is stored and the screen does not
            // change.
            if(result.containsKey("secretQuestion")){
                secretQuestion = result.getString("secretQuestion");
                Utils.logInfo("ResetPassword", "Data result bundle object contains secret, Proposition = " + proposition + "  Question = " + secretQuestion);
                
                createHandler();
            }
            
            
        }
    }
    
    /**
     * Handles the sendSecretAnswerAction result. Error 3 shows a plain message and clears the
     * answer so it can be typed again. Codes 11, 12 and 13 and any other code show popups with
     * retryListener. A "result" without "tempPassSent" only hides progress.
     */
    public void handleSendSecretAnswerResult(Bundle parsedData){
        
        progressShowing = false;
        hideProgress();
        
        if(parsedData.containsKey("error")){
            int errorCode = parsedData.getInt("error");
            
            if(errorCode == 3){
                showTextMessage("REGISTRAZIONE", getString(2131231369), getString(2131231368));
                secretAnswerField.setText("");
            }else if(errorCode == 11)
                showErrorPopup("REGISTRAZIONE", getString(2131231323), getString(2131231322), retryListener);
            else if(errorCode == 12)
                showErrorPopup("REGISTRAZIONE", getString(2131231344), getString(2131231343), retryListener);
            else if(errorCode == 13)
                showErrorPopup("REGISTRAZIONE", getString(2131231342), getString(2131231341), retryListener);
            else
                showErrorPopup("REGISTRAZIONE", getString(2131231335), getString(2131231334), retryListener);

            
        }else if(parsedData.containsKey("result")){
            Utils.logInfo("ResetPassword", "parsed Data contains result bundle object");
            Bundle result = parsedData.getBundle("result");
            if(result.containsKey("tempPassSent")){
                // Saves the registration data with an empty code and a final true flag before step
                // two opens.
                preferences.saveRegistrationData(msisdn, "", proposition, usimType, true);
                Intent regIntent = new Intent();
                regIntent.setClassName("it.h3g.areaclienti3", "it.h3g.areaclienti3.RegistrationTabActivity");
                // Index 1 makes RegistrationTabActivity enable only the second tab and open on it.
                regIntent.putExtra("step", 1);
                
                startActivity(regIntent);
                finish();
            }
        }
    }
    
    @Override
    public void handleMessage(Message msg) {
        // Only what == 1 is handled; the action name picks between the form result and the answer
        // result.
        switch (msg.what) {
        case 1: // action finished
            final Bundle actionResult = (Bundle) msg.obj;

            if(actionResult.getString("action").equals("resetPasswordFormAction")){
                Utils.logInfo("ResetPassword", "On action finished handler on Reset password form!");
                recordTimestamp(actionResult);
            }else if(actionResult.getString("action").equals("sendSecretAnswerAction")){
                Utils.logInfo("ResetPassword", "On action finished handler on Send secret answer!!");
               
                handleSendSecretAnswerResult(actionResult);
                
            }else{
                Utils.logInfo("ResetPassword", "The action finished is not konwn");
            }
            break;
        default:

        }// end switch
        
    } 
}
