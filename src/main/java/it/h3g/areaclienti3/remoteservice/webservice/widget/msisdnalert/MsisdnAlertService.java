/*
 * Sends a one-field request, the msisdn under the key "msisdn", through AuthenticatedRestRequest
 * and parses the reply as a TroubleShootingResponse. execute(SoapMessageBase) stores the request
 * before the inherited execute() runs, so the property getters depend on that order. The URL and
 * the resource path come from app string resources.
 */
package it.h3g.areaclienti3.remoteservice.webservice.widget.msisdnalert;

import android.content.Context;

import it.h3g.areaclienti3.R;
import it.h3g.areaclienti3.remoteservice.model.AuthenticatedRestRequest;
import it.h3g.areaclienti3.remoteservice.model.SoapMessageBase;
import it.h3g.areaclienti3.widget.troubleshooting.TroubleShootingResponse;

import java.util.ArrayList;

public class MsisdnAlertService extends AuthenticatedRestRequest {

	/**
	 * This is replaced on every execute(SoapMessageBase) call, so the getters read the most
	 * recently passed request, or throw NullPointerException if none has been passed.
	 */
	private MsisdnAlertRequest request;
	
	public MsisdnAlertService(Context context) {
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
		// A null msisdn is added as is, so the list still has exactly one entry and matches the
		// single name.
		values.add(request.getMsisdn());
		return values;
	}

	@Override
	public String getResourcePath() {
		return context.getResources().getString(R.string.resource_msisdnalert);
	}

	@Override
	public String getUrl() {
		return context.getResources().getString(R.string.url_msisdnalert);
	}

	@SuppressWarnings("unchecked")
	public Object execute(SoapMessageBase request) throws Exception {
		this.request = (MsisdnAlertRequest) request;
		return parseJson(execute(), TroubleShootingResponse.class);
	}
}
