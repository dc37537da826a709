package it.h3g.areaclienti3.remoteservice.credentials;

import android.content.Context;

import it.h3g.areaclienti3.R;
import it.h3g.areaclienti3.remoteservice.model.SoapMessageBase;

import java.util.ArrayList;

/**
 * Encapsulates the remote service that changes the old password.
 *
 */
public class ChangeOldPasswordService extends CredentialUpdateService {
	
	/**
	 * The request passed to {@code parseResponse}.
	 */	
	private ChangeOldPasswordRequest request = null;
	
	/**
	 * Creates the service for the given context.
	 */		
	public ChangeOldPasswordService(Context context) {
		super(context);
	}
	
	@Override
	public String getMethodName() {
		return context.getResources().getString(R.string.ws_credential_changeoldpassword_getmethodname);
	}

	@Override
	public String getNamespace() {
		return context.getResources().getString(R.string.ws_credential_changeoldpassword_getnamespace);
	}

	@Override
	public String getSoapAction() {
		return context.getResources().getString(R.string.ws_credential_changeoldpassword_getsoapaction);
	}

	@Override
	public String getUrl() {
		return context.getResources().getString(R.string.ws_credential_changeoldpassword_geturl);
	}

	/**
	 * Retrieves the MSISDN to use for the service's request: the one
	 * contained in the request, or the default one when it is {@code null}.
	 * 
     * @return The msisdn of the user.
     */
	 @Override
	protected String getMsisdn() {
		// This reads this class's own request field, which is separate from the parent's private
		// one. parseResponse sets only this field, which is why getMsisdn, getPropertyValues and
		// parseResponse are all overridden here.
		String msisdn = request.getMsisdn();
		if(msisdn == null) msisdn = super.getMsisdn();
		return msisdn;
	}

	 /**
	  * Same list as the parent's, with "oldPassword" placed second, between MSISDN and new
	  * password, for eight names in all. Any change of order here needs the same change in
	  * getPropertyValues.
	  */
	 @Override
	public ArrayList<String> getPropertyNames() {
		ArrayList<String> propertyNames = new ArrayList<String>();
		
		// ------------------------------- MSISDN
		propertyNames.add(ChangeOldPasswordRequest.getMsisdnKey());
		
		// ------------------------------- Old password
		propertyNames.add(ChangeOldPasswordRequest.getOldPasswordKey());
		
		// ------------------------------- New password
		propertyNames.add(ChangeOldPasswordRequest.getNewPasswordKey());
		
		// ------------------------------- Security question
		propertyNames.add(ChangeOldPasswordRequest.getSecretQuestionKey());
		
		// ------------------------------- Security answer
		propertyNames.add(ChangeOldPasswordRequest.getSecretAnswerKey());

		// ------------------------------- Consent
		propertyNames.add(ChangeOldPasswordRequest.getConsentKey());		
		
		// ------------------------------- Usage
		propertyNames.add(ChangeOldPasswordRequest.getUsageKey());
                
                // ------------------------------- DVBH
		propertyNames.add(ChangeOldPasswordRequest.getDvbhKey());
		
		return propertyNames;
	}
	 
	/**
	 * The parent's collectValues cannot be reused because the old password sits between MSISDN and
	 * new password. This list repeats the parent's seven values with that one inserted, in the
	 * same order as the names. Null fields are sent as null values.
	 */
	@Override
	public ArrayList<Object> getPropertyValues() {
		ArrayList<Object> propertyValues = new ArrayList<Object>();

		// ------------------------------- MSISDN
		
		propertyValues.add(request.getMsisdn());
		
		// ------------------------------- Old password
		propertyValues.add(request.getOldPassword());
		
		// ------------------------------- New password
		propertyValues.add(request.getNewPassword());
		
		// ------------------------------- Security question
		propertyValues.add(request.getSecretQuestion());
		
		// ------------------------------- Security answer
		propertyValues.add(request.getSecretAnswer());

		// ------------------------------- Consent
		propertyValues.add(request.getConsentAccepted());
		
		// ------------------------------- Usage 
		propertyValues.add(request.getUsageAccepted());
		        
                // ------------------------------- Dvbh
		propertyValues.add(request.getDvbhAccepted());
		
		return propertyValues;
	}

	@Override
	public Object parseResponse(SoapMessageBase request) throws Exception {
		// Assigned before invoke() so that the overridden getters see this request. Another
		// request type throws ClassCastException before the call.
		this.request = (ChangeOldPasswordRequest) request;
		ChangeOldPasswordResponse soapResponse = new ChangeOldPasswordResponse();

		// Invoke the remote service with given properties and map the result to a
		// entity representing the response
		org.ksoap2.serialization.SoapObject result = (org.ksoap2.serialization.SoapObject) invoke();

		if (result != null) {
		
		}

 		// Return the response object
		return soapResponse;
	}

}
