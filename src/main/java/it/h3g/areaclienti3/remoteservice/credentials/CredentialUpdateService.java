package it.h3g.areaclienti3.remoteservice.credentials;

import android.content.Context;

import it.h3g.areaclienti3.R;
import it.h3g.areaclienti3.remoteservice.model.AuthenticatedSoapService;
import it.h3g.areaclienti3.remoteservice.model.SoapMessageBase;

import java.util.ArrayList;

/**
 * Encapsulates the credential update remote service.
 *
 */
public class CredentialUpdateService extends AuthenticatedSoapService {
	
	/**
	 * The request passed to {@code parseResponse}.
	 */	
	private CredentialUpdateRequest request = null;
	
	/**
	 * Creates the service for the given context.
	 */		
	public CredentialUpdateService(Context context) {
		super(context);
	}
	
	@Override
	public String getMethodName() {
		return context.getResources().getString(R.string.ws_credential_update_getmethodname);
	}

	@Override
	public String getNamespace() {
		return context.getResources().getString(R.string.ws_credential_update_getnamespace);
	}

	@Override
	public String getSoapAction() {
		return context.getResources().getString(R.string.ws_credential_update_getsoapaction);
	}

	@Override
	public String getUrl() {
		return context.getResources().getString(R.string.ws_credential_update_geturl);
	}
	
	/**
	 * Retrieves the MSISDN to use for the service's request: the one
	 * contained in the request, or the default one when it is {@code null}.
	 * 
     * @return The msisdn of the user.
     */
	@Override
	protected String getMsisdn() {
		// Reads the field set by parseResponse. Before that call the field is null and this throws
		// NullPointerException.
		String msisdn = request.getMsisdn();
		if(msisdn == null) msisdn = super.getMsisdn();
		return msisdn;
	}

	 /**
	  * Seven names. The old password has no slot here; ChangeOldPasswordService inserts it second.
	  * The order must match collectValues.
	  */
	 @Override
	public ArrayList<String> getPropertyNames() {
		ArrayList<String> propertyNames = new ArrayList<String>();
		
		// ------------------------------- MSISDN
		propertyNames.add(CredentialUpdateRequest.getMsisdnKey());
		
		// ------------------------------- Old password
		//                                 This is in a subclass so must be
		//                                 put in the subclass's results
		
		// ------------------------------- New password
		propertyNames.add(CredentialUpdateRequest.getNewPasswordKey());
		
		// ------------------------------- Security question
		propertyNames.add(CredentialUpdateRequest.getSecretQuestionKey());
		
		// ------------------------------- Security answer
		propertyNames.add(CredentialUpdateRequest.getSecretAnswerKey());

		// ------------------------------- Consent
		propertyNames.add(CredentialUpdateRequest.getConsentKey());		
		
		// ------------------------------- Usage
		propertyNames.add(CredentialUpdateRequest.getUsageKey());
                
                // ------------------------------- Dvbh
		propertyNames.add(CredentialUpdateRequest.getDvbhKey());
		
		return propertyNames;
	}
	 
	/**
	 * Builds the values from the given request rather than from the field, so it does not depend
	 * on parseResponse having run. The request must not be null. The order is MSISDN, new
	 * password, question, answer, consent, usage, DVBH, the same as getPropertyNames. Null entries
	 * are sent as null values.
	 */
	public ArrayList<Object> collectValues(CredentialUpdateRequest request) {
		ArrayList<Object> propertyValues = new ArrayList<Object>();

		// ------------------------------- MSISDN
		propertyValues.add(request.getMsisdn());
		
		// ------------------------------- Old password
		//                                 This is in a subclass so must be
		//                                 put in the subclass's results
		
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
	public ArrayList<Object> getPropertyValues() {
		// Passes the stored request, so parseResponse must have run first.
		return collectValues(request);	
	}

	public Object parseResponse(SoapMessageBase request) throws Exception {
		// Set before invoke() so that getMsisdn and getPropertyValues see this request. Other
		// request types throw ClassCastException.
		this.request = (CredentialUpdateRequest) request;
		CredentialUpdateResponse soapResponse = new CredentialUpdateResponse();

		// Invoke the remote service with given properties and map the result to a
		// entity representing the response
		org.ksoap2.serialization.SoapObject result = (org.ksoap2.serialization.SoapObject) invoke();

		if (result != null) {
		
		}

 		// Return the response object
		return soapResponse;
	}

}
