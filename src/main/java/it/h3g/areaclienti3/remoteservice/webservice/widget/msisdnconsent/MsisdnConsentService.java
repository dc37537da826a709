/*
 * Sends an MsisdnConsentRequest through AuthenticatedRestRequest and parses the reply into a
 * ContentResponse. execute(SoapMessageBase) stores the request, and then the inherited execute()
 * runs. The getters turn the stored request into parallel key and value lists, and the endpoint
 * strings come from the context's resources.
 */
package it.h3g.areaclienti3.remoteservice.webservice.widget.msisdnconsent;

import android.content.Context;

import it.h3g.areaclienti3.R;
import it.h3g.areaclienti3.remoteservice.model.AuthenticatedRestRequest;
import it.h3g.areaclienti3.remoteservice.model.SoapMessageBase;
import it.h3g.areaclienti3.widget.content.ContentResponse;

import java.util.ArrayList;

public class MsisdnConsentService extends AuthenticatedRestRequest {

	/**
	 * Set only by execute(SoapMessageBase), so the getters fail with NullPointerException before
	 * the first call.
	 */
	private MsisdnConsentRequest request;
	
	public MsisdnConsentService(Context context) {
		super(context);
	}

	@Override
	public ArrayList<String> getPropertyNames() {
		// This list holds keys, despite its name, in the same order as getPropertyValues: msisdn,
		// then consenso.
		ArrayList<String> values = new ArrayList<String>();
		values.add(request.getMsisdnKey());
		values.add(request.getConsentKey());
		return values;
	}

	@Override
	public ArrayList<Object> getPropertyValues() {
		ArrayList<Object> values = new ArrayList<Object>();
		values.add(request.getMsisdn());
		// An unset consent is added as null, and the list keeps two entries.
		values.add(request.getConsent());
		return values;
	}

	@Override
	public String getResourcePath() {
		return context.getResources().getString(R.string.resource_msisdnconsent);
	}

	@Override
	public String getUrl() {
		return context.getResources().getString(R.string.url_msisdnconsent);
	}

	@SuppressWarnings("unchecked")
	public Object execute(SoapMessageBase request) throws Exception {
		this.request = (MsisdnConsentRequest) request;
		return parseJson(execute(), ContentResponse.class);
	}
}
