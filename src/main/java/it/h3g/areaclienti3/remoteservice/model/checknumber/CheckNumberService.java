/*
 * Asks the check-number web service whether a number is an H3g number and wraps the boolean reply
 * in a CheckNumberResponse. parseResponse stores the request before invoke(), as getPropertyValues
 * reads its msisdn to fill the single msisdn parameter.
 */
package it.h3g.areaclienti3.remoteservice.model.checknumber;

import android.content.Context;

import it.h3g.areaclienti3.R;
import it.h3g.areaclienti3.remoteservice.model.AuthenticatedSoapService;
import it.h3g.areaclienti3.remoteservice.model.SoapMessageBase;
import it.h3g.areaclienti3.util.Utils;

import java.util.ArrayList;

import org.ksoap2.serialization.SoapPrimitive;

public class CheckNumberService extends AuthenticatedSoapService {

	/**
	 * Null until parseResponse runs, and getPropertyValues dereferences it.
	 */
	private CheckNumberRequest request = null;
	
	public CheckNumberService(Context ctx) {
		super(ctx);
	}
	
	@Override
	public String getMethodName() {
		return context.getResources().getString(R.string.wsCheckNumberMethod);
	}

	@Override
	public String getNamespace() {
		return context.getResources().getString(R.string.wsCheckNumberNamespace);
	}

	@Override
	public String getSoapAction() {
		return context.getResources().getString(R.string.wsCheckNumberSoapAction);
	}

	@Override
	public String getUrl() {
		return context.getResources().getString(R.string.wsCheckNumberUrl);
	}
	
	@Override
	protected String getMsisdn() {
		return super.getMsisdn();
	}
	
	@Override
	public ArrayList<String> getPropertyNames() {
		ArrayList<String> props = new ArrayList<String>();
		props.add(CheckNumberRequest.getMsisdnKey());
		return props;
	}

	@Override
	public ArrayList<Object> getPropertyValues() {
		ArrayList<Object> values = new ArrayList<Object>();
		values.add(request.getMsisdn());
		return values;
	}
	
	public Object parseResponse(SoapMessageBase message) throws Exception {
		request = (CheckNumberRequest) message;
		// Created before the call, so a null reply still returns a response whose flag is false.
		CheckNumberResponse response = new CheckNumberResponse();
		
		SoapPrimitive resp = (SoapPrimitive) invoke();
		
		if(resp != null) {
			// Boolean.parseBoolean gives true only for "true" in any case: "TRUE" sets the flag,
			// while "1" does not.
			response.setH3gNumber(Boolean.parseBoolean(resp.toString()));
			Utils.logInfo("WSCheckNumber", "isH3GNumber: " + response.isH3gNumber());
		}

		return response;
	}
}
