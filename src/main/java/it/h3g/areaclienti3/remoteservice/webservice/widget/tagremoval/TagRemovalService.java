/*
 * Sends a TagRemovalRequest through AuthenticatedRestRequest and parses the reply into a
 * PromoResponse. execute(SoapMessageBase) stores the request and then calls the inherited
 * execute(). The getters build three-entry key and value lists from the stored request, and the
 * URL and the resource path come from string resources.
 */
package it.h3g.areaclienti3.remoteservice.webservice.widget.tagremoval;

import android.content.Context;

import it.h3g.areaclienti3.R;
import it.h3g.areaclienti3.remoteservice.model.AuthenticatedRestRequest;
import it.h3g.areaclienti3.remoteservice.model.SoapMessageBase;
import it.h3g.areaclienti3.widget.promo.PromoResponse;

import java.util.ArrayList;

public class TagRemovalService extends AuthenticatedRestRequest {

	/**
	 * This is null until execute(SoapMessageBase) sets it, so the getters throw
	 * NullPointerException if they are called before then.
	 */
	private TagRemovalRequest request;
	
	public TagRemovalService(Context context) {
		super(context);
	}

	@Override
	public ArrayList<String> getPropertyNames() {
		ArrayList<String> values = new ArrayList<String>();
		// Order matters: msisdn, consenso and removeTag at indexes 0 to 2, matching the values
		// msisdn, consent and tagValue in getPropertyValues.
		values.add(request.getMsisdnKey());
		values.add(request.getConsentKey());
		values.add(request.getTagKey());
		return values;
	}

	@Override
	public ArrayList<Object> getPropertyValues() {
		ArrayList<Object> values = new ArrayList<Object>();
		values.add(request.getMsisdn());
		values.add(request.getConsent());
		// An unset consent or tag value is added as null, so the list always has three entries.
		values.add(request.getTagValue());
		return values;
	}

	@Override
	public String getResourcePath() {
		return context.getResources().getString(R.string.resource_tagremoval);
	}

	@Override
	public String getUrl() {
		return context.getResources().getString(R.string.url_tagremoval);
	}

	@SuppressWarnings("unchecked")
	public Object execute(SoapMessageBase request) throws Exception {
		this.request = (TagRemovalRequest) request;
		return parseJson(execute(), PromoResponse.class);
	}
}
