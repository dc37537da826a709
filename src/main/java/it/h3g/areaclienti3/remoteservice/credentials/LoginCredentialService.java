package it.h3g.areaclienti3.remoteservice.credentials;

import android.content.Context;

import it.h3g.areaclienti3.R;
import it.h3g.areaclienti3.remoteservice.model.AuthenticatedSoapService;
import it.h3g.areaclienti3.remoteservice.model.LookupKeyType;
import it.h3g.areaclienti3.remoteservice.model.SoapMessageBase;
import it.h3g.areaclienti3.util.Utils;

import java.util.ArrayList;

/**
 * Encapsulates the credential login remote service.
 *
 */
public class LoginCredentialService extends AuthenticatedSoapService {
	
	/**
	 * The request passed to {@code parseResponse}.
	 */	
	private LoginCredentialRequest request = null;
	
	/**
	 * Creates the service for the given context.
	 */
	public LoginCredentialService(Context context) {
		super(context);
	}
	
	/**
	 * Both cookie flags are on here. The other services in this package leave cookie handling to
	 * the parent.
	 */
	@Override
	public boolean shouldSendCookies() {
		return true;
	}
	
	@Override
	protected boolean shouldStoreCookies() {
		return true;
	}
	
	@Override
	public String getMethodName() {
		return context.getResources().getString(R.string.ws_credential_loginusername_getmethodname);
	}

	@Override
	public String getNamespace() {
		return context.getResources().getString(R.string.ws_credential_loginusername_getnamespace);
	}

	@Override
	public String getSoapAction() {
		return context.getResources().getString(R.string.ws_credential_loginusername_getsoapaction);
	}

	@Override
	public String getUrl() {
		return context.getResources().getString(R.string.ws_credential_loginusername_geturl);
	}
	
	/**
	 * Retrieves the headers to send in the SOAP request for the remote method
	 * call; the parent's headers are used unchanged.
	 * 
     * @return An {@code ArrayList} of headers for the SOAP call.
     */
	@Override
	public ArrayList<org.ksoap2.HeaderProperty> getHeaders()  {
		return super.getHeaders();
	}

	@Override
	public ArrayList<String> getPropertyNames() {
		// Outcoming property names are defined in the supplied request
		ArrayList<String> propertyNames = new ArrayList<String>();
		// The first key depends on the user type: "username" for MSISDN, "clientCode" for
		// COMPANY_CODE, and null for a null or other type. getPropertyValues picks its value
		// through the matching switch, so name and value stay paired.
		propertyNames.add(request.getLoginKey());
		propertyNames.add(LoginCredentialRequest.getPasswordKey());
		propertyNames.add(LoginCredentialRequest.getUserTypeKey());
		return propertyNames;
	}
	
	@Override
	public ArrayList<Object> getPropertyValues() {
		// Outcoming property values are taken from the supplied request
		ArrayList<Object> propertyValues = new ArrayList<Object>();
		
		String lookupTypeAsString = null;
		LookupKeyType lookupType = request.getUserType();
		
		// Order must match getPropertyNames: login value, password, then user type.
		propertyValues.add(request.getLoginValue());
		propertyValues.add(request.getPassword());
		
		// A null user type sends a null value under "userType" instead of failing on toString().
		if (lookupType != null) {
			lookupTypeAsString = request.getUserType().toString();
		}
		
		propertyValues.add(lookupTypeAsString);
		
		return propertyValues;	
	}

	/**
	 * Stores the given request, invokes the remote method and maps
	 * the result into a {@link LoginCredentialResponse}.
	 */
	public Object parseResponse(SoapMessageBase request) throws Exception {
		// Assigned before invoke() so that getMsisdn and the property getters see this request.
		// Another request type throws ClassCastException.
		this.request = (LoginCredentialRequest) request;
		
		LoginCredentialResponse soapResponse = new LoginCredentialResponse();

		// Invoke the remote service with given properties and map the result to a
		// entity representing the response
		org.ksoap2.serialization.SoapObject result = (org.ksoap2.serialization.SoapObject) invoke();

		if (result != null) {
			// -------------------------- Proposition --------------------------
			if(result.hasProperty("proposition") != true) {
				Utils.logDebug(
					"WSCredentialLogin", 
					"proposition property not found");
			} else {
				soapResponse.setProposition(
					result.getPropertyAsString("proposition"));
			}
			
			// -------------------------- Active --------------------------
			if(result.hasProperty("active") != true) {
				Utils.logDebug(
					"WSCredentialLogin", 
					"active property not found");
			} else {
				// Boolean.valueOf gives true only for "true" in any letter case. Any other text
				// gives false.
				soapResponse.setActive(Boolean.valueOf(
					result.getPropertyAsString("active")));
			}
			
			// -------------------------- Last status update --------------------------
			if(result.hasProperty("lastStatusUpdate") != true) {
				Utils.logDebug(
					"WSCredentialLogin", 
					"lastStatusUpdate property not found");
			} else {
				soapResponse.setLastStatusUpdate(
					result.getPropertyAsString("lastStatusUpdate"));
			}
		}

		// Return the response object
		return soapResponse;
	}
	
	/**
	 * For a COMPANY_CODE login this returns the company code rather than an MSISDN. For a null or
	 * other user type it returns null.
	 */
	@Override
    protected String getMsisdn() {
        return request.getLoginValue();
    }
}
