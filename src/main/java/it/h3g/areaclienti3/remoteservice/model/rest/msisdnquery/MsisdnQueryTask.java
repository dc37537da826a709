/*
 * Runs the msisdn query over the authenticated REST base class and returns the reply parsed into
 * an AutoRechargeResponse. execute(SoapMessageBase) stores the request before calling the
 * inherited execute(). The property overrides read their one name and one value from that stored
 * request. The URL and resource path come from string resources.
 */
package it.h3g.areaclienti3.remoteservice.model.rest.msisdnquery;

import android.content.Context;

import it.h3g.areaclienti3.R;
import it.h3g.areaclienti3.remoteservice.model.AuthenticatedRestRequest;
import it.h3g.areaclienti3.remoteservice.model.SoapMessageBase;
import it.h3g.areaclienti3.widget.autoricarica.AutoRechargeResponse;

import java.util.ArrayList;

public class MsisdnQueryTask extends AuthenticatedRestRequest
{
	private MsisdnQueryRequest request;
	
	public MsisdnQueryTask(Context context) 
	{
		super(context);
	}

	@Override
	public ArrayList<String> getPropertyNames() 
	{
		// One name here and one value in getPropertyValues; size and order must match index for
		// index.
		ArrayList<String> ret = new ArrayList<String>();
		ret.add(request.getParameterName());
		return ret;
	}

	@Override
	public ArrayList<Object> getPropertyValues() 
	{
		ArrayList<Object> ret = new ArrayList<Object>();
		ret.add(request.getMsisdn());
		return ret;
	}

	@Override
	public String getResourcePath() 
	{
		return context.getResources().getString(R.string.ws_credit_msisdnquery_resourcepath);
	}

	public Object execute(SoapMessageBase request) throws Exception 
	{
		// The cast throws ClassCastException for another request type; the field must be set
		// first, since both property getters dereference it.
		this.request = (MsisdnQueryRequest) request;
		String json = execute();
		return parseJson(json, AutoRechargeResponse.class);
	}

	@Override
	public String getUrl() 
	{
		return context.getResources().getString(R.string.ws_credit_msisdnquery_url);
	}
}
