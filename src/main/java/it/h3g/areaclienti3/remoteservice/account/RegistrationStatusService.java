/*
 * Asks over SOAP whether a registration is still pending for the msisdn in an MsisdnRequest, and
 * returns the answer in a RegistrationStatusResponse. execute stores the request, calls the
 * inherited invoke and parses the pending property as a boolean. The endpoint getters read string
 * resources, and the single property name and value are built from MsisdnRequest.
 */
package it.h3g.areaclienti3.remoteservice.account;

import android.content.Context;

import it.h3g.areaclienti3.R;
import it.h3g.areaclienti3.remoteservice.model.AuthenticatedSoapService;
import it.h3g.areaclienti3.remoteservice.model.SoapMessageBase;
import it.h3g.areaclienti3.util.Utils;

import org.ksoap2.serialization.SoapObject;

import java.util.ArrayList;

public class RegistrationStatusService extends AuthenticatedSoapService {

	/**
	 * Starts null and is set only in execute; getPropertyValues reads it, so it needs execute to
	 * have run.
	 */
	private MsisdnRequest request = null;
	
	public RegistrationStatusService(Context context) {
		super(context);
	}

	@Override
	public String getMethodName() {
		return context.getResources().getString(R.string.ws_conto3_registration_process_status_method_name);
	}

	@Override
	public String getNamespace() {
		return context.getResources().getString(R.string.ws_conto3_registration_process_status_namespace);
	}

	@Override
	public String getSoapAction() {
		return context.getResources().getString(R.string.ws_conto3_registration_process_status_soap_action);
	}

	@Override
	public String getUrl() {
		return context.getResources().getString(R.string.ws_conto3_registration_process_status_url);
	}

	@Override
	public ArrayList<String> getPropertyNames() {
		ArrayList<String> properyNames = new ArrayList<String>();
		// Exactly one property is sent, so the names and values lists each hold one entry.
		properyNames.add(MsisdnRequest.msisdnKey());
		return properyNames;
	}

	@Override
	public ArrayList<Object> getPropertyValues() {
		ArrayList<Object> properyValues = new ArrayList<Object>();
		properyValues.add(request.getMsisdn());
		return properyValues;
	}
	
	/**
	 * Passing any request other than an MsisdnRequest makes the cast throw ClassCastException.
	 */
	public Object execute(SoapMessageBase request) throws Exception {
		
		this.request = (MsisdnRequest) request;
		// A null reply or a missing pending property leaves pending at its default of false.
		RegistrationStatusResponse response = new RegistrationStatusResponse();

		SoapObject soapObject = (SoapObject) invoke();
		
		if (soapObject != null) {
        	if (!soapObject.hasProperty("pending")) {
        		Utils.logDebug("WSConto3RegistrationProcessStatus", "pending property not found");
        	} else {
            	// Boolean.parseBoolean gives true only for "true" in any letter case; any other
            	// text, such as "yes" or "1", becomes false.
            	response.setPending(Boolean.parseBoolean(soapObject.getPropertyAsString("pending")));
            	Utils.logInfo("WSConto3RegistrationProcessStatus", "pending: " + response.getPending());
        	}
        }
		
		return response;
	}
}
