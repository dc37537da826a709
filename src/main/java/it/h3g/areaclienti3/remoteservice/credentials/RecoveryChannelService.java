package it.h3g.areaclienti3.remoteservice.credentials;

import android.content.Context;

import it.h3g.areaclienti3.R;
import it.h3g.areaclienti3.remoteservice.model.AuthenticatedSoapService;
import it.h3g.areaclienti3.remoteservice.model.SoapMessageBase;

import java.util.ArrayList;

/**
 * Encapsulates the recovery channel remote service.
 *
 */
public class RecoveryChannelService extends AuthenticatedSoapService {
	
	/**
	 * The {@code RecoveryChannelRequest} passed to {@code parseResponse}.
	 */
	private RecoveryChannelRequest request = null;
	
	/**
	 * Creates the service for the given context.
	 */
	public RecoveryChannelService(Context context) {
		super(context);
	}
	
	@Override
	public String getMethodName() {
		return context.getResources().getString(R.string.ws_credential_recoverychannel_getmethodname);
	}

	@Override
	public String getNamespace() {
		return context.getResources().getString(R.string.ws_credential_recoverychannel_getnamespace);
	}

	@Override
	public String getSoapAction() {
		return context.getResources().getString(R.string.ws_credential_recoverychannel_getsoapaction);
	}

	@Override
	public String getUrl() {
		return context.getResources().getString(R.string.ws_credential_recoverychannel_geturl);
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
		// Two names, MSISDN then email, paired by position with getPropertyValues.
		ArrayList<String> propertyValues = new ArrayList<String>();

		// ------------------------------- MSISDN
		propertyValues.add(RecoveryChannelRequest.getMsisdnKey());
		
		// ------------------------------- Email
		propertyValues.add(RecoveryChannelRequest.getEmailKey());
		
		return propertyValues;
	}
	 
	@Override
	public ArrayList<Object> getPropertyValues() {
		// A null MSISDN or email is sent as a null value. The getMsisdn fallback does not apply to
		// the MSISDN sent here.
		ArrayList<Object> propertyValues = new ArrayList<Object>();

		// ------------------------------- MSISDN
		propertyValues.add(request.getMsisdn());
		
		// ------------------------------- Email
		propertyValues.add(request.getEmail());
		
		return propertyValues;
	}

	public Object parseResponse(SoapMessageBase request) throws Exception {
		// Set before invoke() so the getters see this request. Another request type throws
		// ClassCastException.
		this.request = (RecoveryChannelRequest) request;
		RecoveryChannelResponse soapResponse = new RecoveryChannelResponse();

		// Invoke the remote service with given properties and map the result to a
		// entity representing the response
		org.ksoap2.serialization.SoapObject result = (org.ksoap2.serialization.SoapObject) invoke();

		if (result != null) {
		
		}

 		// Return the response object
		return soapResponse;
	}

}
