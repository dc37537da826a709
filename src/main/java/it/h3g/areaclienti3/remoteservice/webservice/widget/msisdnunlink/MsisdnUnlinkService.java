/*
 * Sends an MsisdnUnlinkRequest through AuthenticatedRestRequest and parses the reply into a
 * PaybackResponse. The request is stored by execute(SoapMessageBase) before the inherited
 * execute() runs, and the property getters read it. They return one key and one value, and the
 * endpoint strings come from string resources.
 */
package it.h3g.areaclienti3.remoteservice.webservice.widget.msisdnunlink;

import android.content.Context;

import it.h3g.areaclienti3.R;
import it.h3g.areaclienti3.remoteservice.model.AuthenticatedRestRequest;
import it.h3g.areaclienti3.remoteservice.model.SoapMessageBase;
import it.h3g.areaclienti3.widget.model.payback.PaybackResponse;

import java.util.ArrayList;

public class MsisdnUnlinkService extends AuthenticatedRestRequest {
	/**
	 * Null until execute(SoapMessageBase) assigns it, so the getters throw NullPointerException if
	 * they are called first.
	 */
	private MsisdnUnlinkRequest request;

	public MsisdnUnlinkService(Context context) {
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
		// A null msisdn still adds one entry, which keeps this list the same length as the names.
		values.add(request.getMsisdn());
		return values;
	}

	@Override
	public String getResourcePath() {
		return context.getResources().getString(R.string.resource_msisdnunlink);
	}

	@Override
	public String getUrl() {
		return context.getResources().getString(R.string.url_msisdnunlink);
	}

	@SuppressWarnings("unchecked")
	public Object execute(SoapMessageBase request) throws Exception {
		this.request = (MsisdnUnlinkRequest) request;
		return parseJson(execute(), PaybackResponse.class);
	}
}
