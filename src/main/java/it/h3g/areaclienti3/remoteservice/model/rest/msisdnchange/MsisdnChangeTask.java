/*
 * Runs the msisdn-change call over the authenticated REST base class. execute(SoapMessageBase)
 * keeps the request, then calls the inherited execute(), whose JSON text is parsed into a
 * BannerResponse. The overrides build a one-entry parameter list from the stored request, and they
 * take the URL and resource path from string resources.
 */
package it.h3g.areaclienti3.remoteservice.model.rest.msisdnchange;

import android.content.Context;

import it.h3g.areaclienti3.R;
import it.h3g.areaclienti3.remoteservice.model.AuthenticatedRestRequest;
import it.h3g.areaclienti3.remoteservice.model.SoapMessageBase;
import it.h3g.areaclienti3.widget.banner.BannerResponse;

import java.util.ArrayList;

public class MsisdnChangeTask extends AuthenticatedRestRequest
{
	private MsisdnChangeRequest request;
	
	public MsisdnChangeTask(Context context) 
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
		ArrayList<Object> ret = new ArrayList<Object>();
		ret.add(request.getMsisdn());
		return ret;
	}

	@Override
	public String getResourcePath() 
	{
		return context.getResources().getString(R.string.ws_credit_msisdnchange_resourcepath);
	}

	public Object execute(SoapMessageBase request) throws Exception 
	{
		// The cast throws ClassCastException for any other request type. Storing the request first
		// matters because both property getters dereference this field and would throw on null.
		this.request = (MsisdnChangeRequest) request;
		String json = execute();
		return parseJson(json, BannerResponse.class);
	}

	@Override
	public String getUrl() 
	{
		return context.getResources().getString(R.string.ws_credit_msisdnchange_url);
	}
}
