/*
 * Calls the push-option SOAP service with an msisdn and a proposition and turns the reply, a
 * vector of elements, into a PushOptionResult. parseResponse stores the PushOptionRequest and
 * calls invoke(). It then takes a leading primitive as the message and hands each SoapObject
 * element to parseDetails, which builds one PushOptionDetails per element. The property list
 * methods read the stored request, and the endpoint data comes from string resources.
 */
package it.h3g.areaclienti3.remoteservice.pushoption;

import android.content.Context;

import it.h3g.areaclienti3.R;
import it.h3g.areaclienti3.remoteservice.model.AuthenticatedSoapService;
import it.h3g.areaclienti3.remoteservice.model.SoapMessageBase;
import it.h3g.areaclienti3.util.Utils;

import java.util.ArrayList;
import java.util.Vector;

import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;

public class PushOptionProcessor extends AuthenticatedSoapService {

    public PushOptionProcessor(Context ctx) {
        super(ctx);
    }

    /**
     * Declared after the constructor but assigned only in parseResponse; the property list methods
     * dereference it.
     */
    private PushOptionRequest request = null;    

	/**
	 * Two parameters, msisdn then proposition, in the same order as the values.
	 */
	@Override
	public ArrayList<String> getPropertyNames() {
        ArrayList<String> propertyNames = new ArrayList<String> ();
        propertyNames.add(request.getMsisdnKey());
        propertyNames.add(request.getPropositionKey());
        return propertyNames;
	}

	@Override
	public ArrayList<Object> getPropertyValues() {
        ArrayList<Object> propertyValues = new ArrayList<Object> ();
        propertyValues.add(request.getMsisdn());
        propertyValues.add(request.getProposition());
        return propertyValues;
	}

	@Override
	public String getMethodName() {
		return context.getResources().getString(R.string.method_option_push);
	}
	
	@Override
	public String getNamespace() {
		return context.getResources().getString(R.string.namespace_option_push);
	}
	
	@Override
	public String getSoapAction() {
		return context.getResources().getString(R.string.soapAction_option_push);
	}

	@Override
	public String getUrl() {
		return context.getResources().getString(R.string.url_option_push);
	}

    /**
     * Returns null only for a null argument. parseResponse passes only elements that matched
     * instanceof and so are non-null, so every detail it adds is non-null. For each of the four
     * tags, a missing property is logged at debug level and its field stays null.
     */
    private PushOptionDetails parseDetails(SoapObject soapRes) {
        PushOptionDetails det = null;
        if (soapRes != null) {
        	det = new PushOptionDetails();
        	String tagName = "title";
        	if (!soapRes.hasProperty(tagName)) {
	            Utils.logDebug("WSPushOption", tagName + " property not found");
	        } else {
                Utils.logInfo("WSPushOption", "Processing " + tagName + "...");	            
	            Utils.logInfo("WSPushOption", "...processed");
	            det.setTitle(soapRes.getPropertySafelyAsString(tagName));
	        }        	
        	tagName = "subTitle";
        	if (!soapRes.hasProperty(tagName)) {
	            Utils.logDebug("WSPushOption", tagName + " property not found");
	        } else {
                Utils.logInfo("WSPushOption", "Processing " + tagName + "...");	            
	            Utils.logInfo("WSPushOption", "...processed");
	            det.setSubTitle(soapRes.getPropertySafelyAsString(tagName));
	        }
        	tagName = "valueBox";
        	if (!soapRes.hasProperty(tagName)) {
	            Utils.logDebug("WSPushOption", tagName + " property not found");
	        } else {
                Utils.logInfo("WSPushOption", "Processing " + tagName + "...");	            
	            Utils.logInfo("WSPushOption", "...processed");
	            // valueBox and descriptionBox are trimmed, so "  abc " is stored as "abc"; title
	            // and subTitle are kept as received.
	            det.setValueBox(soapRes.getPropertySafelyAsString(tagName).trim());
	        }
        	tagName = "descriptionBox";
        	if (!soapRes.hasProperty(tagName)) {
	            Utils.logDebug("WSPushOption", tagName + " property not found");
	        } else {
                Utils.logInfo("WSPushOption", "Processing " + tagName + "...");	            
	            Utils.logInfo("WSPushOption", "...processed");
	            det.setDescriptionBox(soapRes.getPropertySafelyAsString(tagName).trim());
	        }
        }
        return det;    	
    }    
    
	/**
	 * The unchecked cast expects invoke() to return a Vector for this service. A null reply yields
	 * a result with no message and an empty details list.
	 */
	@SuppressWarnings("unchecked")
	public Object parseResponse(SoapMessageBase req) throws Exception {
		request = (PushOptionRequest)req;
		
		PushOptionResult optionPushResult = new PushOptionResult();
		Vector<Object> soap_resp = (Vector<Object>) invoke();
		if (soap_resp != null) {
			// Example: the reply [primitive "ok", object A, object B] gives message "ok" and two
			// details in that order. A primitive at any later index is skipped, and elements of
			// any other type are ignored.
			for (int index = 0; index < soap_resp.size(); index++) {
				// the first element may be a primitive carrying the message
				if(index == 0 && soap_resp.get(index) instanceof SoapPrimitive){
					optionPushResult.setMessage(soap_resp.get(index).toString());
				} else if(soap_resp.get(index) instanceof SoapObject){
					SoapObject soapRes= (SoapObject) soap_resp.get(index);
					PushOptionDetails optionPushDetails = parseDetails(soapRes);
					optionPushResult.getDetails().add(optionPushDetails);
				}

			}
		}
		return optionPushResult;
	}
}
