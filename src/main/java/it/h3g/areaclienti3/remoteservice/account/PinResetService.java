/*
 * Calls a SOAP operation, configured from string resources, with the msisdn, account number and
 * pin of a PinResetRequest. execute sets the request field that getPropertyValues reads and then
 * calls invoke(). The reply is not inspected, so the returned PinResetResponse is always newly
 * constructed.
 */
package it.h3g.areaclienti3.remoteservice.account;

import android.content.Context;

import it.h3g.areaclienti3.R;
import it.h3g.areaclienti3.remoteservice.model.AuthenticatedSoapService;
import it.h3g.areaclienti3.remoteservice.model.SoapMessageBase;

import java.util.ArrayList;

public class PinResetService extends AuthenticatedSoapService {
	private PinResetRequest request = null;
	
	public PinResetService(Context context) {
		super(context);
	}

	@Override
	public String getMethodName() {
		return context.getResources().getString(R.string.ConPinReset_method_name);
	}
	
	@Override
	public String getNamespace() {
		return context.getResources().getString(R.string.ConPinReset_namespace);
	}
	
	@Override
	public String getSoapAction() {
		return context.getResources().getString(R.string.ConPinReset_soap_action);
	}
	
	@Override
	public String getUrl() {
		return context.getResources().getString(R.string.ConPinReset_url);
	}
	
	@Override
	public ArrayList<String> getPropertyNames() {
		ArrayList<String> list = new ArrayList<String>();
		list.add(PinResetRequest.msisdnKey());
		list.add(PinResetRequest.accountNumberKey());
		list.add(PinResetRequest.pinKey());
		return list;
	}

	/**
	 * Values line up by position with getPropertyNames: msisdn, accountNumber, pin. request is
	 * null before execute runs, so calling this earlier throws NullPointerException.
	 */
	@Override
	public ArrayList<Object> getPropertyValues() {
		ArrayList<Object> list = new ArrayList<Object>();	
		list.add(this.request.getMsisdn());
		list.add(this.request.getAccountNumber());
		list.add(this.request.getPin());
		return list;		
	}
	
	public Object execute(SoapMessageBase requestBase) throws Exception {
		this.request = (PinResetRequest) requestBase;
		PinResetResponse response = new PinResetResponse();

		invoke();		

		return response;
	}
}
