/*
 * Sends an MsisdnLinkRequest through AuthenticatedRestRequest and parses the reply into a
 * BannerResponse. execute(SoapMessageBase) must store the request before the inherited execute()
 * runs, because the one-entry name and value lists are read from it. The URL and the resource path
 * are looked up in string resources.
 */
package it.h3g.areaclienti3.remoteservice.webservice.widget.msisdnlink;

import android.content.Context;

import it.h3g.areaclienti3.R;
import it.h3g.areaclienti3.remoteservice.model.AuthenticatedRestRequest;
import it.h3g.areaclienti3.remoteservice.model.SoapMessageBase;
import it.h3g.areaclienti3.widget.model.push.BannerResponse;

import java.util.ArrayList;

public class MsisdnLinkService extends AuthenticatedRestRequest {

	/**
	 * Null until execute(SoapMessageBase) sets it, and overwritten on each later call.
	 */
	private MsisdnLinkRequest request;
	
	public MsisdnLinkService(Context context) {
		super(context);
	}

	@Override
	public ArrayList<String> getPropertyNames() {
		ArrayList<String> names = new ArrayList<String>();
		names.add(request.getMsisdnKey());
		return names;
	}

	@Override
	public ArrayList<Object> getPropertyValues() {
		ArrayList<Object> values = new ArrayList<Object>();
		values.add(request.getMsisdn());
		return values;
	}

	@Override
	public String getResourcePath() {
		return context.getResources().getString(R.string.resource_msisdnlink);
	}

	@Override
	public String getUrl() {
		return context.getResources().getString(R.string.url_msisdnlink);
	}

	@SuppressWarnings("unchecked")
	public Object execute(SoapMessageBase request) throws Exception {
		// Any other request type fails this cast with a ClassCastException.
		this.request = (MsisdnLinkRequest) request;
		return parseJson(execute(), BannerResponse.class);
	}
}
