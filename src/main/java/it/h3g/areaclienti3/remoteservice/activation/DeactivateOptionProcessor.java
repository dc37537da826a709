/*
 * Calls the option-deactivation SOAP service for one msisdn, option code and package, and maps the
 * reply into a DeactivateOptionResult. parseResponse is the entry point: it stores the
 * DeactivateOptionRequest before invoke(), and getPropertyNames and getPropertyValues read that
 * stored request. Service URL, namespace, action and method name come from string resources
 * through the base class's context.
 */
package it.h3g.areaclienti3.remoteservice.activation;

import android.content.Context;

import it.h3g.areaclienti3.R;
import it.h3g.areaclienti3.remoteservice.model.AuthenticatedSoapService;
import it.h3g.areaclienti3.remoteservice.model.SoapMessageBase;
import it.h3g.areaclienti3.util.Utils;

import java.util.ArrayList;

import org.ksoap2.serialization.SoapObject;

public class DeactivateOptionProcessor extends AuthenticatedSoapService {
    
	/**
	 * Null until parseResponse assigns it, so the property list methods depend on that call having
	 * happened.
	 */
	private DeactivateOptionRequest request = null;
    
    public DeactivateOptionProcessor(Context ctx) {
        super(ctx);
    }

	/**
	 * Three names, in the same order as the three values below: msisdn, optionCode, packageId.
	 */
	@Override
	public ArrayList<String> getPropertyNames() {
		ArrayList<String> propertyNames = new ArrayList<String> ();
        propertyNames.add(request.getMsisdnKey());
        propertyNames.add(request.getOptionCodeKey());
        propertyNames.add(request.getPackageIdKey());
        return propertyNames;
	}

	@Override
	public ArrayList<Object> getPropertyValues() {
		ArrayList<Object> propertyValues = new ArrayList<Object> ();
        propertyValues.add(request.getMsisdn());
        propertyValues.add(request.getOptionCode());
        propertyValues.add(request.getPackageId());
        return propertyValues;
	}

	@Override
	public String getMethodName() {
		return context.getResources().getString(R.string.method_option_deactivate);
	}

	@Override
	public String getNamespace() {
		 return context.getResources().getString(R.string.namespace_option_deactivate);
	}

	@Override
	public String getSoapAction() {
		 return context.getResources().getString(R.string.soapAction_option_deactivate);
	}

	@Override
	public String getUrl() {
		 return context.getResources().getString(R.string.url_option_deactivate);
	}

	/**
	 * Returns Object, although it always builds a DeactivateOptionResult, so callers cast. A
	 * missing changed, causeCode or causeDescription property is logged at debug level and leaves
	 * its default.
	 */
	public Object parseResponse(SoapMessageBase req) throws Exception {
		request = (DeactivateOptionRequest)req;
		DeactivateOptionResult optionDeactivateResult = new DeactivateOptionResult();
		SoapObject soap_resp = (SoapObject) invoke();
        if (soap_resp != null) {
            if (!soap_resp.hasProperty("changed")) {
	            Utils.logDebug("WSDeactivateOption", "changed property not found");
	        } else {
	        	// Only the text "true", ignoring case, gives true. "false", "1" or an empty string
	        	// give false.
	        	optionDeactivateResult.setChanged(Boolean.valueOf(soap_resp.getPropertyAsString("changed")));
	        }
            if (!soap_resp.hasProperty("causeCode")) {
	            Utils.logDebug("WSDeactivateOption", "causeCode property not found");
	        } else {
	        	optionDeactivateResult.setCauseCode(soap_resp.getPropertyAsString("causeCode"));
	        }
            if (!soap_resp.hasProperty("causeDescription")) {
	            Utils.logDebug("WSDeactivateOption", "causeDescription property not found");
	        } else {
	        	optionDeactivateResult.setCauseDescription(soap_resp.getPropertyAsString("causeDescription"));
	        }
        }
		return optionDeactivateResult;	
	}
}
