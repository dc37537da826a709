package it.h3g.areaclienti3.remoteservice.credentials;

import android.content.Context;

import it.h3g.areaclienti3.R;
import it.h3g.areaclienti3.remoteservice.model.AuthenticatedSoapService;
import it.h3g.areaclienti3.remoteservice.model.SoapMessageBase;

import java.util.ArrayList;

/**
 * Encapsulates the secret question remote service.
 *
 */
public class SecretQuestionService extends AuthenticatedSoapService {
	
	/**
	 * The request passed to {@code parseResponse}.
	 */	
	private SecretQuestionRequest request = null;
	
	/**
	 * Creates the service for the given context.
	 */		
	public SecretQuestionService(Context context) {
		super(context);
	}
	
	@Override
	public String getMethodName() {
		return context.getResources().getString(R.string.ws_credential_secretquestion_getmethodname);
	}

	@Override
	public String getNamespace() {
		return context.getResources().getString(R.string.ws_credential_secretquestion_getnamespace);
	}

	@Override
	public String getSoapAction() {
		return context.getResources().getString(R.string.ws_credential_secretquestion_getsoapaction);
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
	public String getUrl() {
		return context.getResources().getString(R.string.ws_credential_secretquestion_geturl);
	}

	@Override
	public ArrayList<String> getPropertyNames() {
		ArrayList<String> propertyNames = new ArrayList<String>();
		// A single name, paired by position with the single value in getPropertyValues.
		propertyNames.add(SecretQuestionRequest.getMsisdnKey());
		return propertyNames;
	}
	
	@Override
	public ArrayList<Object> getPropertyValues() {
		ArrayList<Object> propertyValues = new ArrayList<Object>();
		// Sends the request's MSISDN as it was set, null included, without the getMsisdn fallback.
		propertyValues.add(request.getMsisdn());
		return propertyValues;	
	}

	/**
	 * A reply of a type other than org.ksoap2.serialization.SoapPrimitive throws ClassCastException, which is passed on. The
	 * reply's string form becomes the question, and a null reply leaves the question null.
	 */
	public Object parseResponse(SoapMessageBase request) throws Exception {
		this.request = (SecretQuestionRequest) request;
		SecretQuestionResponse soapResponse = new SecretQuestionResponse();

		// Invoke the remote service with given properties and map the result to a
		// entity representing the response
		org.ksoap2.serialization.SoapPrimitive result = (org.ksoap2.serialization.SoapPrimitive) invoke();

		if (result != null) {
			soapResponse.setQuestion(result.toString());	
		}

 		// Return the response object
		return soapResponse;
	}
}
