/*
 * Posts a ConsentOptInRequest via AuthenticatedRestRequest and parses the reply into a
 * HomeResponse. execute(SoapMessageBase) must run first, because it stores the request that
 * getPropertyNames and getPropertyValues read before it calls the inherited execute(). The
 * endpoint URL and the resource path are read from string resources on the context.
 */
package it.h3g.areaclienti3.remoteservice.webservice.widget.consentoptin;

import android.content.Context;

import it.h3g.areaclienti3.R;
import it.h3g.areaclienti3.remoteservice.model.AuthenticatedRestRequest;
import it.h3g.areaclienti3.remoteservice.model.SoapMessageBase;
import it.h3g.areaclienti3.widget.home.HomeResponse;

import java.util.ArrayList;

public class ConsentOptInService extends AuthenticatedRestRequest {
	private ConsentOptInRequest request;
	
    public ConsentOptInService(Context context) {
        super(context);
    }

    @Override
    public ArrayList<String> getPropertyNames() {
        ArrayList<String> propertyNames = new ArrayList<String>();
        // Names are added in the same order as the values, so index 0 is msisdn and index 1 is
        // consenso in both lists.
        propertyNames.add(request.getMsisdnKey());
        propertyNames.add(request.getConsentKey());
        return propertyNames;
    }

    @Override
    public ArrayList<Object> getPropertyValues() {
        ArrayList<Object> propertyValues = new ArrayList<Object>();
        propertyValues.add(request.getMsisdn());
        // A consent that was never set is null and goes into the list as null, because ArrayList
        // accepts null.
        propertyValues.add(request.getConsent());
        return propertyValues;
    }

   @Override
    public String getUrl() {
        return context.getResources().getString(R.string.url_consentoptin);
    }

    @Override
    public String getResourcePath() {
        return context.getResources().getString(R.string.resource_consentoptin);
    }

    @SuppressWarnings("unchecked")
    public Object execute(SoapMessageBase request) throws Exception {
    	// Any request other than ConsentOptInRequest fails this cast with a ClassCastException
    	// before execute() is reached.
    	this.request = (ConsentOptInRequest) request;
    	return parseJson(execute(), HomeResponse.class);
    }
}
