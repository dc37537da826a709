package it.h3g.areaclienti3.remoteservice.credentials;

import android.content.Context;

import it.h3g.areaclienti3.R;
import it.h3g.areaclienti3.remoteservice.model.AuthenticatedSoapService;
import it.h3g.areaclienti3.remoteservice.model.SoapMessageBase;
import it.h3g.areaclienti3.util.Utils;

import java.util.ArrayList;

/**
 * Encapsulates the password recovery remote service.
 *
 */
public class RecoverPasswordService extends AuthenticatedSoapService {
	
	/**
	 * The {@code SecretAnswerRequest} passed to {@code parseResponse}.
	 */
	private SecretAnswerRequest request = null;
	
	/**
	 * Creates the service for the given context.
	 */
	public RecoverPasswordService(Context context) {
		super(context);
	}

	@Override
	public String getMethodName() {
		// With a null context this logs and returns an empty string instead of throwing. The
		// namespace, SOAP action and URL getters below follow the same rule.
		String methodName = "";
		if(context == null) {
			Utils.logDebug(
				"WSCredentialRecoverPassword", 
				"Unable to get method name: NULL context");
		} else {
			methodName = context.getResources().getString(R.string.ws_credential_recoverpassword_getmethodname);
		}
		return methodName;
	}

	@Override
	public String getNamespace() {
		String namespace = "";
		if(context == null) {
			Utils.logDebug(
				"WSCredentialRecoverPassword", 
				"Unable to get method name: NULL context");
		} else {
			namespace = context.getResources().getString(R.string.ws_credential_recoverpassword_getnamespace);
		}
		return namespace;
	}

	@Override
	public String getSoapAction() {
		String soapAction = "";
		if(context == null) {
			Utils.logDebug(
				"WSCredentialRecoverPassword", 
				"Unable to get method name: NULL context");
		} else {
			soapAction = context.getResources().getString(R.string.ws_credential_recoverpassword_getsoapaction);
		}
		return soapAction;
	}

	@Override
	public String getUrl() {
		String url = "";
		if(context == null) {
			Utils.logDebug(
				"WSCredentialRecoverPassword", 
				"Unable to get method name: NULL context");
		} else {
			url = context.getResources().getString(R.string.ws_credential_recoverpassword_geturl);
		}
		return url;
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
	
	@Override
	public ArrayList<String> getPropertyNames() {
		// Three names in this order: MSISDN, secret answer, password channel. getPropertyValues
		// must follow the same order.
		ArrayList<String> propertyValues = new ArrayList<String>();
		
		// ------------------------------- MSISDN
		propertyValues.add(SecretAnswerRequest.getMsisdnKey());

		// ------------------------------- Secret answer
		propertyValues.add(SecretAnswerRequest.getSecretAnswerKey());
		
		// ------------------------------- Password channel
		propertyValues.add(SecretAnswerRequest.getPwdChannelKey());

		return propertyValues;
	}

	@Override
	public ArrayList<Object> getPropertyValues() {
		// Values come from the SecretAnswerRequest, including the MSISDN and channel it inherits
		// from RecoveryQuestionRequest. Any of them may be null and is then sent as null.
		ArrayList<Object> propertyValues = new ArrayList<Object>();

		// ------------------------------- MSISDN
		propertyValues.add(request.getMsisdn());
		// ------------------------------- Secret answer
		propertyValues.add(request.getSecretAnswer());
		// ------------------------------- Password channel
		propertyValues.add(request.getPwdChannel());

		return propertyValues;	
	}

	/**
	 * Only a SecretAnswerRequest is accepted; another type throws ClassCastException before the
	 * remote call. The field is set before invoke() so the getters above see this request.
	 */
	public Object parseResponse(SoapMessageBase request) throws Exception {
		// ---------------- Cast the SOAPMessageBase object back to its original subclass
		this.request = (SecretAnswerRequest) request;
		
		// ---------------- Instantiate a SOAP Response object.
		RecoverPasswordResponse soapResponse = new RecoverPasswordResponse();

		// Invoke the remote service with given properties and map the result to a
		// entity representing the response
		org.ksoap2.serialization.SoapObject result = (org.ksoap2.serialization.SoapObject) invoke();

		if (result != null) {
		
		}

 		// Return the response object
		return soapResponse;
	}
}
