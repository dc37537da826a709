/*
 * Sends a user registration over SOAP built from a RegistrationRequest and returns an empty
 * RegistrationResponse. The request is stored so that getPropertyValues can read its four fields
 * in the same order as getPropertyNames, and the endpoint data comes from string resources.
 * Nothing is read from the reply.
 */
package it.h3g.areaclienti3.remoteservice.account;

import android.content.Context;

import it.h3g.areaclienti3.R;
import it.h3g.areaclienti3.remoteservice.model.AuthenticatedSoapService;
import it.h3g.areaclienti3.remoteservice.model.SoapMessageBase;

import java.util.ArrayList;

public class UserRegistrationService extends AuthenticatedSoapService {

	/**
	 * Set by execute before invoke; getPropertyValues reads it, so it must be non-null by then.
	 */
	private RegistrationRequest request = null;
	
	public UserRegistrationService(Context context) {
		super(context);
	}

	@Override
	public String getMethodName() {
		return context.getResources().getString(R.string.ws_conto3_registration_method_name);
	}

	@Override
	public String getNamespace() {
		return context.getResources().getString(R.string.ws_conto3_registration_namespace);
	}

	@Override
	public String getSoapAction() {
		return context.getResources().getString(R.string.ws_conto3_registration_soap_action);
	}

	@Override
	public String getUrl() {
		return context.getResources().getString(R.string.ws_conto3_registration_url);
	}

	@Override
	public ArrayList<String> getPropertyNames() {
		// The order user, type, mail, clientCode must match getPropertyValues, because the lists
		// are paired by index.
		ArrayList<String> properyNames = new ArrayList<String>();
		properyNames.add(RegistrationRequest.userKey());
		properyNames.add(RegistrationRequest.typeKey());
		properyNames.add(RegistrationRequest.mailKey());
		properyNames.add(RegistrationRequest.clientCodeKey());
		return properyNames;
	}

	@Override
	public ArrayList<Object> getPropertyValues() {
		ArrayList<Object> properyValues = new ArrayList<Object>();
		properyValues.add(request.getUser());
		properyValues.add(request.getType());
		properyValues.add(request.getMail());
		properyValues.add(request.getClientCode());
		return properyValues;
	}
	
	public Object execute(SoapMessageBase request) throws Exception {
		
		// A request of any other type makes this cast throw ClassCastException before any call is
		// made.
		this.request = (RegistrationRequest) request;
		// Returned as created, so the caller learns only that execute finished; any exception from
		// invoke reaches the caller through the throws clause.
		RegistrationResponse response = new RegistrationResponse();

		// no property assignments in this service
		invoke();

		// no data assignments in this service
		
		return response;
	}
}
