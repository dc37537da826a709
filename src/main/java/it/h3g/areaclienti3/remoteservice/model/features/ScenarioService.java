/*
 * Sends a scenario request (msisdn, callback, scenario and its extra info) to the save-scenario
 * web service and returns the raw reply. readResponse stores the request before invoke(), since
 * the two property getters read it.
 */
package it.h3g.areaclienti3.remoteservice.model.features;

import android.content.Context;

import it.h3g.areaclienti3.R;
import it.h3g.areaclienti3.remoteservice.model.AuthenticatedSoapService;
import it.h3g.areaclienti3.remoteservice.model.SoapMessageBase;

import java.util.ArrayList;

import org.ksoap2.serialization.SoapPrimitive;

public class ScenarioService extends AuthenticatedSoapService {

	/**
	 * Null until readResponse runs.
	 */
	private ScenarioRequest request = null;
	
	public ScenarioService(Context ctx) {
		super(ctx);
	}
	
	@Override
	public ArrayList<String> getPropertyNames() {
		ArrayList<String> props = new ArrayList<String>();
		props.add(request.getMsisdnKey());
		props.add(request.getCallbackKey());
		props.add(request.getScenarioKey());
		props.add(request.getScenarioInfoKey());
		
		return props;
	}

	@Override
	public ArrayList<Object> getPropertyValues() {
		// Values line up by position with getPropertyNames, so the msisdn key carries the
		// request's callback and the scenarioCallback key carries its msisdn.
		ArrayList<Object> values = new ArrayList<Object>();
		// SuspendOptionAction puts the line in callback and the number to call back in msisdn.
		values.add(request.getCallback());
		values.add(request.getMsisdn());
		values.add(request.getScenario());
		values.add(request.getScenarioInfo());
		
		return values;
	}

	@Override
	public String getMethodName() {
		return context.getResources().getString(R.string.wsSaveScenarioMethod);
	}

	@Override
	public String getNamespace() {
		return context.getResources().getString(R.string.wsSaveScenarioNamespace);
	}

	@Override
	public String getSoapAction() {
		return context.getResources().getString(R.string.wsSaveScenarioSoapAction);
	}

	@Override
	public String getUrl() {
		return context.getResources().getString(R.string.wsSaveScenarioUrl);
	}
	
	public Object readResponse(SoapMessageBase message) throws Exception {
		request = (ScenarioRequest) message;
		
		// The reply must be a SoapPrimitive, or the cast throws ClassCastException.
		SoapPrimitive resp = (SoapPrimitive) invoke();
		
		if (resp != null && "true".equals(resp.getValue())) {
			// nothing to do on a positive result
		}
		
		// Returns the primitive as is, whatever its value, or null when invoke() returns null.
		return resp;
	}
}
