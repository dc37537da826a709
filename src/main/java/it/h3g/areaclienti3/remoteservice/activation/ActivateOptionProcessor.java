/*
 * Calls the option-activation SOAP service and turns its reply into an ActivateOptionResult. A
 * caller hands an ActivateOptionRequest to parseResponse, which stores it in the request field
 * before calling invoke(). getPropertyNames and getPropertyValues read that stored request to list
 * its four parameters, so they only work once parseResponse has assigned it. The endpoint URL,
 * namespace, SOAP action and method name all come from string resources of the context held by the
 * base class.
 */
package it.h3g.areaclienti3.remoteservice.activation;

import android.content.Context;

import it.h3g.areaclienti3.R;
import it.h3g.areaclienti3.remoteservice.model.AuthenticatedSoapService;
import it.h3g.areaclienti3.remoteservice.model.SoapMessageBase;
import it.h3g.areaclienti3.util.Utils;

import java.util.ArrayList;

import org.ksoap2.serialization.SoapObject;

public class ActivateOptionProcessor extends AuthenticatedSoapService{
	
	/**
	 * Assigned only in parseResponse and null until then, so calling the property list methods
	 * first would throw NullPointerException.
	 */
	private ActivateOptionRequest request = null;
	
	public ActivateOptionProcessor(Context ctx) {
        super(ctx);
    }

	/**
	 * Names and values are built in the same order, index for index: msisdn, optionCode,
	 * packageId, partnerMsisdn. A new parameter must go in at the same position in both lists.
	 */
	@Override
	public ArrayList<String> getPropertyNames() {
		ArrayList<String> propertyNames = new ArrayList<String> ();
        propertyNames.add(request.getMsisdnKey());
        propertyNames.add(request.getOptionCodeKey());
        propertyNames.add(request.getPackageIdKey());
        propertyNames.add(request.getPartnerMsisdnKey());
        return propertyNames;
	}

	@Override
	public ArrayList<Object> getPropertyValues() {
		ArrayList<Object> propertyValues = new ArrayList<Object> ();
        propertyValues.add(request.getMsisdn());
        propertyValues.add(request.getOptionCode());
        propertyValues.add(request.getPackageId());
        propertyValues.add(request.getPartnerMsisdn());
        return propertyValues;
	}

	@Override
	public String getMethodName() {
		return context.getResources().getString(R.string.method_option_activate);
	}

	@Override
	public String getNamespace() {
		 return context.getResources().getString(R.string.namespace_option_activate);
	}

	@Override
	public String getSoapAction() {
		 return context.getResources().getString(R.string.soapAction_option_activate);
	}

	@Override
	public String getUrl() {
		 return context.getResources().getString(R.string.url_option_activate);
	}

	/**
	 * Returns Object, although it always builds an ActivateOptionResult, so callers cast. A
	 * missing property is only logged at debug level, and the result keeps its default: changed
	 * false, causeCode and causeDescription null. A null reply yields a result with all defaults.
	 */
	public Object parseResponse(SoapMessageBase req) throws Exception {
		request = (ActivateOptionRequest)req;
		ActivateOptionResult optionActivateResult = new ActivateOptionResult();
		SoapObject soap_resp = (SoapObject) invoke();
        if (soap_resp != null) {
            if (!soap_resp.hasProperty("changed")) {
	            Utils.logDebug("WSActivateOption", "changed property not found");
	        } else {
	        	// Boolean.valueOf gives true only for the text "true" in any letter case, so
	        	// "TRUE" becomes true while "1" or "yes" become false.
	        	optionActivateResult.setChanged(Boolean.valueOf(soap_resp.getPropertyAsString("changed")));
	        }
            if (!soap_resp.hasProperty("causeCode")) {
	            Utils.logDebug("WSActivateOption", "causeCode property not found");
	        } else {
	            optionActivateResult.setCauseCode(soap_resp.getPropertyAsString("causeCode"));
	        }
            if (!soap_resp.hasProperty("causeDescription")) {
	            Utils.logDebug("WSActivateOption", "causeDescription property not found");
	        } else {
	            optionActivateResult.setCauseDescription(soap_resp.getPropertyAsString("causeDescription"));
	        }
        }
		return optionActivateResult;	
	}
}
