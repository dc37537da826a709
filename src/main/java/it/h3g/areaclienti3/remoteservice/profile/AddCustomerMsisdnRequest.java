package it.h3g.areaclienti3.remoteservice.profile;

import android.content.Context;

import it.h3g.areaclienti3.R;
import it.h3g.areaclienti3.remoteservice.model.AuthenticatedSoapService;
import it.h3g.areaclienti3.remoteservice.model.SoapMessageBase;
import it.h3g.areaclienti3.util.Utils;

import org.ksoap2.serialization.SoapObject;

import java.util.ArrayList;

/**
 * Implements the addCustomerMsisdn operation.
 */
public class AddCustomerMsisdnRequest extends AuthenticatedSoapService {

	/**
	 * The tag used for logging.
	 */
	private static final String LOG_TAG = "WSInfoProfiloAddCustomerMsisdn";
	/**
	 * The request data.
	 */
	private AddCustomerMsisdnData addData = null;
	
	/**
	 * Constructor.
	 * 
	 * @param context the active context.
	 */
	public AddCustomerMsisdnRequest(Context context) {
		super(context);
	}
	
	/**
	 * Returns an empty string, after a debug log, when context is null. getNamespace,
	 * getSoapAction and getUrl follow the same rule.
	 */
	@Override
	public String getMethodName() {
		String result = "";
		
		/* Check if context is not null */
		if (context == null) {
			Utils.logDebug(LOG_TAG, "Unable to get method name: NULL context");
		} else {
			result = context.getResources().getString(R.string.ws_info_profile_add_customer_msisdn_method);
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
			result = context.getResources().getString(R.string.ws_info_profile_add_customer_msisdn_namespace);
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
			result = context.getResources().getString(R.string.ws_info_profile_add_customer_msisdn_action);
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
			result = context.getResources().getString(R.string.ws_info_profile_add_customer_msisdn_url);
		}
		
		/* Done */
		return result;
	}
	
	/**
	 * addData is null until setRequestData runs, so calling this earlier throws
	 * NullPointerException. Keys go parent first, then target.
	 */
	@Override
	public ArrayList<String> getPropertyNames() {
		ArrayList<String> result = new ArrayList<String>();
		result.add(addData.parentMsisdnKey());
		result.add(addData.targetMsisdnKey());
		return result;
	}
	
	/**
	 * Values are listed in the same order as the keys in getPropertyNames, so each value sits at
	 * the index of its key.
	 */
	@Override
	public ArrayList<Object> getPropertyValues() {
		ArrayList<Object> result = new ArrayList<Object>();
		result.add(addData.getParentMsisdn());
		result.add(addData.getTargetMsisdn());
		return result;
	}
	
	/**
	 * Stores the request data, then invokes. The invoke result is discarded and null is always
	 * returned. Data of another type throws ClassCastException.
	 */
	public Object setRequestData(SoapMessageBase data) throws Exception {
		/* Convert request data */
		addData = (AddCustomerMsisdnData)data;
		
		/* Invoke the request */
		SoapObject root = (SoapObject)invoke();
		
		/* Done */
		return null;
	}
	
}
