/*
 * Sends an option update for one MSISDN to a SOAP service and maps the reply to an
 * UpdateOptionResult. parseResponse must store the ActivateOptionParams before invoke() runs,
 * since the name and value getters both read that field. The endpoint settings come from string
 * resources, and the reply's changed, causeCode and causeDescription fields are copied when
 * present and logged at debug level when missing.
 */
package it.h3g.areaclienti3.remoteservice.activation;

import android.content.Context;

import it.h3g.areaclienti3.R;
import it.h3g.areaclienti3.util.Utils;
import it.h3g.areaclienti3.remoteservice.model.AuthenticatedSoapService;
import it.h3g.areaclienti3.remoteservice.model.SoapMessageBase;

import java.util.ArrayList;

/**
 * Updates a customer option
 */
public class UpdateOptionProcessor extends AuthenticatedSoapService {
	
	/**
	 * Null until parseResponse assigns it; calling either property getter before that throws a
	 * NullPointerException.
	 */
	private ActivateOptionParams params = null;
	
	public UpdateOptionProcessor (Context context) {
		super(context);
	}

	/**
	 * Return parameter names list 
	 * @return parameter names list
	 */
	@Override
	public ArrayList<String> getPropertyNames() {
		// Seven names in a fixed order; getPropertyValues returns the values in the same order, so
		// position i in one list matches position i in the other.
		ArrayList<String> nameList = new ArrayList<String>();
		
		nameList.add(params.getMsisdnParamName());
		nameList.add(params.getOptionCodeParamName());
		nameList.add(params.getValueParamName());
		nameList.add(params.getUpdateTypeParamName());
		
		nameList.add(params.getAutoRefillAmountParamName());
		nameList.add(params.getAutoRefillThresholdIdParamName());
		nameList.add(params.getAutoRefillThresholdAmountParamName());
		
		return nameList;
	}

	/**
	 * Return parameter values list 
	 * @return parameter values list
	 */
	@Override
	public ArrayList<Object> getPropertyValues() {
		ArrayList<Object> forfaitList = new ArrayList<Object>();
		ArrayList<Object> forfaitValue = new ArrayList<Object>();
		// Values follow the name order exactly. Unset fields, such as the auto-refill ones for a
		// plain option change, are sent as nulls rather than left out.
		forfaitValue.add(params.getMsisdn());
		forfaitValue.add(params.getOptionCode());
		forfaitValue.add(params.getValue());
		forfaitValue.add(params.getUpdateType());
		
		forfaitValue.add(params.getAutoRefillAmount());
		forfaitValue.add(params.getAutoRefillThresholdId());
		forfaitValue.add(params.getAutoRefillThresholdAmount());
		
		forfaitList.add(forfaitValue);
		
		// The returned list is the flat seven-element list whose positions match getPropertyNames.
		return forfaitValue;
	}

	/**
	 * Return web service method name 
	 * @return web service method name
	 */
	@Override
	public String getMethodName() {
		return context.getResources().getString(R.string.ws_remoteservice_activation_activateoptionrequest_methodname);
	}

	/**
	 * Return web service namespace 
	 * @return web service namespace
	 */
	@Override
	public String getNamespace() {
		return context.getResources().getString(R.string.ws_remoteservice_activation_activateoptionrequest_namespace);
	}

	/**
	 * Return web service SOAP action 
	 * @return web service SOAP action
	 */
	@Override
	public String getSoapAction() {
		return context.getResources().getString(R.string.ws_remoteservice_activation_activateoptionrequest_soapaction);
	}

	/**
	 * Return web service URL 
	 * @return web service URL
	 */
	@Override
	public String getUrl() {
		return context.getResources().getString(R.string.ws_remoteservice_activation_activateoptionrequest_url);
	}

	/**
	 * Parse web service response 
	 * @return web service response
	 * @throws Exception 
	 */	
	public Object parseResponse(SoapMessageBase params) throws Exception {
		// The cast throws ClassCastException for any other SoapMessageBase subclass.
		this.params = (ActivateOptionParams) params;
		
		UpdateOptionResult result = new UpdateOptionResult();
		Object invokeResult = invoke();
		
		if (invokeResult != null) {
			// The reply must be a SoapObject; any other non-null type fails this cast.
			org.ksoap2.serialization.SoapObject returnedValue = (org.ksoap2.serialization.SoapObject) invokeResult;
			
			// changed is true only when the text is "true" in any letter case; when the field is
			// missing, the result keeps its default of false.
			if (returnedValue.hasProperty("changed"))
				result.setChanged(Boolean.valueOf(returnedValue.getPropertyAsString("changed")));
			else
				Utils.logDebug("WSActivateOption", "changed property not found");

			if (returnedValue.hasProperty("causeCode"))
				result.setCauseCode(returnedValue.getPropertyAsString("causeCode"));
			else
				Utils.logDebug("WSActivateOption", "causeCode property not found");
			
			if (returnedValue.hasProperty("causeDescription"))
				result.setCauseDescription(returnedValue.getPropertyAsString("causeDescription"));
			else
				Utils.logDebug("WSActivateOption", "causeDescription property not found");
		}
		
		return result;
	}

}
