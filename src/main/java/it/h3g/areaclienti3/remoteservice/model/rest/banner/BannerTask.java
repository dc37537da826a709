/*
 * Fetches banner data through the authenticated REST base class and returns the parsed reply.
 * execute(SoapMessageBase) stores the request and then calls the inherited no-argument execute(),
 * whose JSON text is parsed into a plain Object. The overrides here supply the parameter names,
 * values, URL and resource path. The names and values are read from the stored request, so they
 * depend on execute having set it first.
 */
package it.h3g.areaclienti3.remoteservice.model.rest.banner;

import android.content.Context;

import it.h3g.areaclienti3.R;
import it.h3g.areaclienti3.remoteservice.model.AuthenticatedRestRequest;
import it.h3g.areaclienti3.remoteservice.model.SoapMessageBase;

import java.util.ArrayList;

public class BannerTask extends AuthenticatedRestRequest
{
	private BannerRequest request;
	
	public BannerTask(Context context) 
	{
		super(context);
	}

	@Override
	public ArrayList<String> getPropertyNames() 
	{
		// Keep this order in step with getPropertyValues, msisdn first and idBanner second, so
		// each value lines up with its name by index.
		ArrayList<String> ret = new ArrayList<String>();
		ret.add(request.getMsisdnParameterName());
		ret.add(request.getIdBannerParameterName());
		return ret;
	}

	@Override
	public ArrayList<Object> getPropertyValues() 
	{
		ArrayList<Object> ret = new ArrayList<Object>();
		ret.add(request.getMsisdn());
		ret.add(request.getIdBanner());
		return ret;
	}

	@Override
	public String getResourcePath() 
	{		
		return context.getResources().getString(R.string.ws_banner_resourcepath);
	}

	public Object execute(SoapMessageBase request) throws Exception 
	{
		this.request = (BannerRequest) request;
		String json = execute();
		return parseJson(json, Object.class);
	}

	@Override
	public String getUrl() 
	{
		return context.getResources().getString(R.string.ws_banner_url);
	}
}
