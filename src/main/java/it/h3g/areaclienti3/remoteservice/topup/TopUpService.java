/*
 * Submits a voucher top-up to a SOAP service and reads the tracking id and scratch type from the
 * reply into a TopUpResult. parseResponse stores the TopUpRequest in the request field before it
 * calls invoke(). getPropertyValues reads the target number, voucher code and forcing flag from
 * that field in the same order as the keys in getPropertyNames. The method name, namespace, action
 * and URL come from string resources.
 */
package it.h3g.areaclienti3.remoteservice.topup;

import android.content.Context;

import it.h3g.areaclienti3.R;
import it.h3g.areaclienti3.remoteservice.model.AuthenticatedSoapService;
import it.h3g.areaclienti3.remoteservice.model.SoapMessageBase;
import it.h3g.areaclienti3.util.Utils;

import java.util.ArrayList;

import org.ksoap2.serialization.SoapObject;

public class TopUpService extends AuthenticatedSoapService {
	/**
	 * Set by parseResponse and read by getPropertyValues; stays null until the first parseResponse
	 * call.
	 */
	private TopUpRequest request = null;
	
	public TopUpService(Context context){
		super (context);
	}

	@Override
	public String getMethodName(){
		 return context.getResources().getString(R.string.ws_topup_dotopup_methodname); 
	}
	
	@Override
	public String getNamespace(){
		 return context.getResources().getString(R.string.ws_topup_dotopup_namespace); 
	}
	
	@Override
	public String getSoapAction(){
		 return context.getResources().getString(R.string.ws_topup_dotopup_soapaction); 
	}

	@Override
	public String getUrl(){
		 return context.getResources().getString(R.string.ws_topup_dotopup_url);
	}
	
	@Override
	public ArrayList<String> getPropertyNames() {
		ArrayList<String> props = new ArrayList<String>();
		props.add(TopUpRequest.getTargetMsisdnKey());
		props.add(TopUpRequest.getVoucherCodeKey());
		props.add(TopUpRequest.getForcingKey());
		return props;
	}

	@Override
	public ArrayList<Object> getPropertyValues() {
		ArrayList<Object> values = new ArrayList<Object>();
		values.add(request.getTargetMsisdn());
		values.add(request.getVoucherCode());
		// Added as a Boolean object, which is null if setForcing was never called.
		values.add(request.getForcing());
		return values;
	}

	public Object parseResponse(SoapMessageBase result) throws Exception {
		request = (TopUpRequest)result;
		TopUpResult response = new TopUpResult();
		org.ksoap2.serialization.SoapObject obj = null;
		Object rawResponse = invoke();
		// A null reply, or one that is not a SoapObject, returns a TopUpResult with both fields
		// null. Callers cannot tell this apart from a reply that lacks both elements.
		if (rawResponse != null) {
			if (rawResponse instanceof org.ksoap2.serialization.SoapObject) {
				obj = (SoapObject) rawResponse;
			} else {
				return response;
			}
		} else {
			return response;						
		}
		
		String tmpStr = "";
		// A missing element is only logged at debug level, and the matching field stays null.
		if(!obj.hasProperty("trackingId")) {
			Utils.logDebug("WSTopUpDoTopUp", ("trackingId property not found"));
		} else {
			tmpStr = obj.getPropertyAsString("trackingId");
			response.setTrackingId(tmpStr);
			Utils.logInfo("WSTopUpDoTopUp", "trackingId: " + response.getTrackingId());
		}
			
		if(!obj.hasProperty("scratchType")) {
			Utils.logDebug("WSTopUpDoTopUp", ("scratchType property not found"));
		} else {
			tmpStr = obj.getPropertyAsString("scratchType");
			response.setScratchType(tmpStr);
			Utils.logInfo("WSTopUpDoTopUp", "scratchType: " + response.getScratchType());
		}
		
		return response;
	}

}
