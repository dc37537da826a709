/*
 * Sends a ConsentMsisdnRequest through AuthenticatedRestRequest and parses the reply into an
 * OfferResponse. execute(SoapMessageBase) first stores the request, then calls the inherited
 * execute(), and the reply is handed to parseJson. The property getters read the stored request.
 * The URL and the resource path come from string resources on the context.
 */
package it.h3g.areaclienti3.remoteservice.webservice.widget.consentmsisdn;

import android.content.Context;

import it.h3g.areaclienti3.R;
import it.h3g.areaclienti3.remoteservice.model.AuthenticatedRestRequest;
import it.h3g.areaclienti3.remoteservice.model.SoapMessageBase;
import it.h3g.areaclienti3.widget.model.offer.OfferResponse;

import java.util.ArrayList;

public class ConsentMsisdnService extends AuthenticatedRestRequest {

	/**
	 * This is null until execute(SoapMessageBase) assigns it, so calling getPropertyNames or
	 * getPropertyValues before then throws NullPointerException.
	 */
	private ConsentMsisdnRequest request;
	
	public ConsentMsisdnService(Context context) {
		super(context);
	}

	@Override
	public ArrayList<String> getPropertyNames() {
		ArrayList<String> names = new ArrayList<String>();
		// Keys are added in the same order as the values in getPropertyValues: msisdn at index 0,
		// consenso at index 1.
		names.add(request.getMsisdnKey());
		names.add(request.getConsentKey());
		return names;
	}

	@Override
	public ArrayList<Object> getPropertyValues() {
		ArrayList<Object> values = new ArrayList<Object>();
		values.add(request.getMsisdn());
		// The primitive consent is boxed to Boolean here, so this entry is never null.
		values.add(request.getConsent());
		return values;
	}

	@Override
	public String getResourcePath() {
		return context.getResources().getString(R.string.resource_consentmsisdn);
	}

	@Override
	public String getUrl() {
		return context.getResources().getString(R.string.url_consentmsisdn);
	}

	@SuppressWarnings("unchecked")
	public Object execute(SoapMessageBase request) throws Exception {
		this.request = (ConsentMsisdnRequest) request;
		return parseJson(execute(), OfferResponse.class);
	}
}
