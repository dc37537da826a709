/*
 * Calls the auto-refill activation SOAP service with eleven parameters: msisdn, optionCode and
 * packageId, the four cutAuto* codes and amounts, and four credit card fields. It then maps the
 * reply into an AutoRefillActivateResult. parseResponse stores the AutoRefillActivateRequest in
 * the request field and then calls invoke(), and the property list methods read that field.
 * Endpoint, namespace, action and method name are read from the context's string resources.
 */
package it.h3g.areaclienti3.remoteservice.activation;

import android.content.Context;

import it.h3g.areaclienti3.R;
import it.h3g.areaclienti3.remoteservice.model.AuthenticatedSoapService;
import it.h3g.areaclienti3.remoteservice.model.SoapMessageBase;
import it.h3g.areaclienti3.util.Utils;

import java.util.ArrayList;

import org.ksoap2.serialization.SoapObject;

public class AutoRefillActivateProcessor extends AuthenticatedSoapService {
    
	/**
	 * Replaced on each parseResponse call, so an instance reused across calls lists the parameters
	 * of whichever request was passed last.
	 */
	private AutoRefillActivateRequest request = null;    
    
    public AutoRefillActivateProcessor(Context ctx) {
        super(ctx);
    }

	/**
	 * The eleven names are added in the same order as the values in getPropertyValues. Inserting a
	 * parameter in one list but not the other would shift every later name onto the wrong value.
	 */
	@Override
	public ArrayList<String> getPropertyNames() {
		ArrayList<String> propertyNames = new ArrayList<String> ();
        propertyNames.add(request.getMsisdnKey());
        propertyNames.add(request.getOptionCodeKey());
        propertyNames.add(request.getPackageIdKey());
        propertyNames.add(request.getCutAutoRefillCodeKey());
        propertyNames.add(request.getCutAutomaxRefillCodeKey());
        propertyNames.add(request.getCutAutoRefillAmountKey());
        propertyNames.add(request.getCutAutomaxRefillAmountKey());
        propertyNames.add(request.getCreditCardNumberKey());
        propertyNames.add(request.getCreditCardAccountholderKey());
        propertyNames.add(request.getCreditCardCircuitKey());
        propertyNames.add(request.getCreditCardExpireDateKey());
        return propertyNames;
	}

	/**
	 * Every value is the string stored on the request, amounts and expiry date included, and a
	 * null field is added as null.
	 */
	@Override
	public ArrayList<Object> getPropertyValues() {
		ArrayList<Object> propertyValues = new ArrayList<Object> ();
        propertyValues.add(request.getMsisdn());
        propertyValues.add(request.getOptionCode());
        propertyValues.add(request.getPackageId());
        propertyValues.add(request.getCutAutoRefillCode());
        propertyValues.add(request.getCutAutomaxRefillCode());
        propertyValues.add(request.getCutAutoRefillAmount());
        propertyValues.add(request.getCutAutomaxRefillAmount());
        propertyValues.add(request.getCreditCardNumber());
        propertyValues.add(request.getCreditCardAccountholder());
        propertyValues.add(request.getCreditCardCircuit());
        propertyValues.add(request.getCreditCardExpireDate());
        return propertyValues;
	}

	@Override
	public String getMethodName() {
		return context.getResources().getString(R.string.method_autorefill_activate);		
	}

	@Override
	public String getNamespace() {
		return context.getResources().getString(R.string.namespace_autorefill_activate);
	}

	@Override
	public String getSoapAction() {
		return context.getResources().getString(R.string.soapAction_autorefill_activate);
	}

	@Override
	public String getUrl() {
		return context.getResources().getString(R.string.url_autorefill_activate);
	}

	/**
	 * The return type is the concrete result class rather than Object, so callers need no cast.
	 */
	public AutoRefillActivateResult parseResponse(SoapMessageBase req) throws Exception {
		request = (AutoRefillActivateRequest)req;
		AutoRefillActivateResult autoRefillActivateResult = new AutoRefillActivateResult();
		// The cast expects invoke() to yield a SoapObject or null. On null, the result keeps
		// changed false and both causes null.
		SoapObject soap_resp = (SoapObject) invoke();
        if (soap_resp != null) {			
            if (!soap_resp.hasProperty("changed")) {
	            Utils.logDebug("OptionAutoRefillActivate", "changed property not found");
	        } else {
	        	// setChanged takes a primitive boolean here, so the Boolean from valueOf is
	        	// unboxed. It is true only for the text "true" in any letter case.
	        	autoRefillActivateResult.setChanged(Boolean.valueOf(soap_resp.getPropertyAsString("changed")));
	        }
            if (!soap_resp.hasProperty("causeCode")) {
	            Utils.logDebug("OptionAutoRefillActivate", "causeCode property not found");
	        } else {
	        	autoRefillActivateResult.setCauseCode(soap_resp.getPropertyAsString("causeCode"));
	        }
            if (!soap_resp.hasProperty("causeDescription")) {
	            Utils.logDebug("OptionAutoRefillActivate", "causeDescription property not found");
	        } else {
	        	autoRefillActivateResult.setCauseDescription(soap_resp.getPropertyAsString("causeDescription"));
	        }
        }
		return autoRefillActivateResult;
	}
}
