/*
 * Calls a SOAP operation whose method name, namespace, action and URL are read from string
 * resources. execute keeps the request in a field that getPropertyValues reads, then calls
 * invoke(). The value invoke() returns is discarded, and the caller gets a freshly constructed
 * AccountSearchResponse.
 */
package it.h3g.areaclienti3.remoteservice.account;

import android.content.Context;

import it.h3g.areaclienti3.R;
import it.h3g.areaclienti3.remoteservice.model.AuthenticatedSoapService;
import it.h3g.areaclienti3.remoteservice.model.SoapMessageBase;

import java.util.ArrayList;

public class AccountSearchService extends AuthenticatedSoapService {
	
	private AccountSearchRequest request = null;
	
	public AccountSearchService(Context context) {
		super(context);
	}

	@Override
	public String getMethodName() {
		return context.getResources().getString(R.string.ConAccount_method_name);
	}

	@Override
	public String getNamespace() {
		return context.getResources().getString(R.string.ConAccount_namespace);
	}

	@Override
	public String getSoapAction() {
		return context.getResources().getString(R.string.ConAccount_soap_action);
	}

	@Override
	public String getUrl() {
		return context.getResources().getString(R.string.ConAccount_url);
	}

	@Override
	public ArrayList<String> getPropertyNames() {
		ArrayList<String> list = new ArrayList<String>();
		list.add(AccountSearchRequest.accountNumberKey());
		list.add(AccountSearchRequest.masterPartyIdKey());
		return list;
	}

	/**
	 * Values line up by position with getPropertyNames: accountNumber first, masterPartyId second.
	 * request is null until execute has run, so calling this earlier throws NullPointerException.
	 */
	@Override
	public ArrayList<Object> getPropertyValues() {
		ArrayList<Object> list = new ArrayList<Object>();
		list.add(request.getAccountNumber());
		list.add(request.getMasterPartyId());
		return list;
	}
	
	public Object execute(SoapMessageBase requestBase) throws Exception {
		this.request = (AccountSearchRequest) requestBase;
		AccountSearchResponse response = new AccountSearchResponse();
		
		invoke();		
		
		return response;
	}

}
