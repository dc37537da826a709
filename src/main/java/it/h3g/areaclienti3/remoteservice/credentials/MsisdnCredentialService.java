package it.h3g.areaclienti3.remoteservice.credentials;

import android.content.Context;

import it.h3g.areaclienti3.R;
import it.h3g.areaclienti3.remoteservice.model.AuthenticatedSoapService;
import it.h3g.areaclienti3.remoteservice.model.SoapMessageBase;

import java.util.ArrayList;

/**
 * Encapsulates the MSISDN credential remote service.
 *
 */
public class MsisdnCredentialService extends AuthenticatedSoapService {
	
	/**
	 * The request passed to {@code parseResponse}.
	 */	
	private MsisdnCredentialRequest request = null;
	
	/**
	 * Creates the service for the given context.
	 */		
	public MsisdnCredentialService(Context context) {
		super(context);
	}
	
	@Override
	public String getMethodName() {
		return context.getResources().getString(R.string.ws_credential_msisdn_getmethodname);
	}

	@Override
	public String getNamespace() {
		return context.getResources().getString(R.string.ws_credential_msisdn_getnamespace);
	}

	@Override
	public String getSoapAction() {
		return context.getResources().getString(R.string.ws_credential_msisdn_getsoapaction);
	}

	@Override
	public String getUrl() {
		return context.getResources().getString(R.string.ws_credential_msisdn_geturl);
	}

	/**
	 * Retrieves the MSISDN to use for the service's request: the one
	 * contained in the request, or the default one when it is {@code null}.
	 * 
     * @return The msisdn of the user.
     */
	 @Override
	protected String getMsisdn() {
		// The request field is set only by parseResponse, so this method is valid only during or
		// after that call. Before it, reading the null field throws NullPointerException.
		String msisdn = request.getMsisdn();
		if(msisdn == null) msisdn = super.getMsisdn();
		return msisdn;
	}

	@Override
	public ArrayList<String> getPropertyNames() {
		ArrayList<String> propertyNames = new ArrayList<String>();
		// Names and values are paired by position, so this list and getPropertyValues must keep
		// the same length and order.
		propertyNames.add(MsisdnCredentialRequest.getMsisdnKey());
		return propertyNames;
	}
	
	@Override
	public ArrayList<Object> getPropertyValues() {
		ArrayList<Object> propertyValues = new ArrayList<Object>();
		// Sends the request's own MSISDN, which may be null. The fallback in getMsisdn is not
		// applied to this value.
		propertyValues.add(request.getMsisdn());
		return propertyValues;	
	}

	public Object parseResponse(SoapMessageBase request) throws Exception {
		// Assigned before invoke() so that getMsisdn and the property getters, which read this
		// field, see this request. A request of another type throws ClassCastException here.
		this.request = (MsisdnCredentialRequest) request;
		MsisdnCredentialResponse soapResponse = new MsisdnCredentialResponse();

		// Invoke the remote service with given properties and map the result to a
		// entity representing the response
		org.ksoap2.serialization.SoapPrimitive result = (org.ksoap2.serialization.SoapPrimitive) invoke();

		// A null reply still returns a response, with its result left null.
		if (result != null) {
			soapResponse.setResult(result.toString());	
		}

 		// Return the response object
		return soapResponse;
	}
}
