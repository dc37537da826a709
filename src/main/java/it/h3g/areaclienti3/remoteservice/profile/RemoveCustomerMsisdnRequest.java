/*
 * Carries out the removeCustomerMsisdn SOAP call on top of AuthenticatedSoapService. The four
 * endpoint getters read their values from string resources through the context. The property lists
 * are built from the request data that setRequestData stores before it calls invoke. Both property
 * methods read removeData, so they work only after setRequestData has set it.
 */
package it.h3g.areaclienti3.remoteservice.profile;

import android.content.Context;

import it.h3g.areaclienti3.R;
import it.h3g.areaclienti3.remoteservice.model.AuthenticatedSoapService;
import it.h3g.areaclienti3.remoteservice.model.SoapMessageBase;
import it.h3g.areaclienti3.util.Utils;

import org.ksoap2.serialization.SoapObject;

import java.util.ArrayList;

/**
 * Implements the removeCustomerMsisdn operation.
 */
public class RemoveCustomerMsisdnRequest extends AuthenticatedSoapService {

	/**
	 * The tag used for logging.
	 */
	private static final String LOG_TAG = "WSInfoProfiloRemoveCustomerMsisdn";
	/**
	 * The request data.
	 */
	private RemoveCustomerMsisdnData removeData = null;
	
	/**
	 * Constructor.
	 * 
	 * @param context the active context.
	 */
	public RemoveCustomerMsisdnRequest(Context context) {
		super(context);
	}
	
	@Override
	public String getMethodName() {
		// When context is null this logs and returns the empty string instead of throwing, and the
		// other three endpoint getters do the same.
		String result = "";
		
		/* Check if context is not null */
		if (context == null) {
			Utils.logDebug(LOG_TAG, "Unable to get method name: NULL context");
		} else {
			result = context.getResources().getString(R.string.ws_info_profile_remove_customer_msisdn_method);
		}
		
		/* Done */
		return result;
	}
	
	@Override
	public String getNamespace() {
		String result = "";
		
		/* Check if context is not null */
		if (context == null) {
			Utils.logDebug(LOG_TAG, "Unable to get method name: NULL context");
		} else {
			result = context.getResources().getString(R.string.ws_info_profile_remove_customer_msisdn_namespace);
		}
		
		/* Done */
		return result;
	}
	
	@Override
	public String getSoapAction() {
		String result = "";
		
		/* Check if context is not null */
		if (context == null) {
			Utils.logDebug(LOG_TAG, "Unable to get method name: NULL context");
		} else {
			result = context.getResources().getString(R.string.ws_info_profile_remove_customer_msisdn_action);
		}
		
		/* Done */
		return result;
	}
	
	@Override
	public String getUrl() {
		String result = "";
		
		/* Check if context is not null */
		if (context == null) {
			Utils.logDebug(LOG_TAG, "Unable to get method name: NULL context");
		} else {
			result = context.getResources().getString(R.string.ws_info_profile_remove_customer_msisdn_url);
		}
		
		/* Done */
		return result;
	}
	
	@Override
	public ArrayList<String> getPropertyNames() {
		ArrayList<String> result = new ArrayList<String>();
		// Keys are added in the same order as the values in getPropertyValues, parent first and
		// then target, so each index pairs a key with its value.
		result.add(removeData.parentMsisdnKey());
		result.add(removeData.targetMsisdnKey());
		return result;
	}
	
	@Override
	public ArrayList<Object> getPropertyValues() {
		ArrayList<Object> result = new ArrayList<Object>();
		result.add(removeData.getParentMsisdn());
		result.add(removeData.getTargetMsisdn());
		return result;
	}
	
	/**
	 * A data object of any other type throws ClassCastException before anything is sent. The
	 * method returns null whatever the service answers, and exceptions from invoke or the result
	 * cast reach the caller.
	 */
	public Object setRequestData(SoapMessageBase data) throws Exception {
		/* Convert request data */
		removeData = (RemoveCustomerMsisdnData)data;
		
		/* Invoke the request */
		SoapObject root = (SoapObject)invoke();
		
		/* Done */
		return null;
	}
	
}
