/*
 * Runs the msisdn status call over the authenticated REST base class and returns the reply parsed
 * into a CreditResponse. execute(SoapMessageBase) keeps the request before calling the inherited
 * execute(). The one-entry name and value lists are read from that stored request. The URL and
 * resource path are looked up in string resources.
 */
package it.h3g.areaclienti3.remoteservice.model.rest.msisdnstatus;

import android.content.Context;

import it.h3g.areaclienti3.R;
import it.h3g.areaclienti3.remoteservice.model.AuthenticatedRestRequest;
import it.h3g.areaclienti3.remoteservice.model.SoapMessageBase;
import it.h3g.areaclienti3.widget.credit.CreditResponse;

import java.util.ArrayList;

public class MsisdnStatusTask extends AuthenticatedRestRequest 
{
	private MsisdnStatusRequest request;
	
	public MsisdnStatusTask(Context context) 
	{
		super(context);
	}
	
	@Override
	public ArrayList<String> getPropertyNames() 
	{
		ArrayList<String> ret = new ArrayList<String>();
		ret.add(request.getParameterName());
		return ret;
	}

	@Override
	public ArrayList<Object> getPropertyValues() 
	{
		// Has a single entry, at the same index as the "msisdn" name from getPropertyNames; a null
		// msisdn is added as null.
		ArrayList<Object> ret = new ArrayList<Object>();
		ret.add(request.getMsisdn());
		return ret;
	}

	@Override
	public String getResourcePath() 
	{
		return context.getResources().getString(R.string.ws_credit_msisdnstatus_resourcepath);
	}

	public Object execute(SoapMessageBase request) throws Exception 
	{
		// Throws ClassCastException for any other request type. It has to run before the property
		// getters are used, as they dereference this field.
		this.request = (MsisdnStatusRequest) request;
		String json = execute();
		return parseJson(json, CreditResponse.class);
	}

	@Override
	public String getUrl() 
	{
		return context.getResources().getString(R.string.ws_credit_msisdnstatus_url);
	}

}
