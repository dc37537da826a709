/*
 * Sends the trace-result SOAP call and reduces its reply to a TraceResult that carries one success
 * flag. parse stores the TraceResultParams before calling the inherited invoke(). The four-key
 * name and value getters read that stored field, and the endpoint getters read string resources.
 */
package it.h3g.areaclienti3.remoteservice.model.options;

import android.content.Context;

import it.h3g.areaclienti3.R;
import it.h3g.areaclienti3.remoteservice.model.AuthenticatedSoapService;
import it.h3g.areaclienti3.remoteservice.model.SoapMessageBase;
import it.h3g.areaclienti3.util.Utils;

import java.util.ArrayList;

import org.ksoap2.serialization.SoapObject;

public class TraceResultRequest extends AuthenticatedSoapService
{
	/**
	 * Null until parse runs; both property getters dereference it.
	 */
	private TraceResultParams params = null;

	//	constructor
	public TraceResultRequest(Context context) {
		super(context);
	}

	@Override
	public ArrayList<String> getPropertyNames()
	{
		ArrayList<String> params = new ArrayList<String>();
		params.add(this.params.firstKey());
		params.add(this.params.secondKey());
		params.add(this.params.thirdKey());
		params.add(this.params.fourthKey());
		return params;
	}

	@Override
	public ArrayList<Object> getPropertyValues()
	{
		ArrayList<Object> values = new ArrayList<Object>();
		values.add(this.params.firstValue());
		values.add(this.params.secondValue());
		values.add(this.params.thirdValue());
		values.add(this.params.fourthValue());
		return values;
	}

	@Override
	public String getMethodName()
	{
		return context.getResources().getString(R.string.WSTraceResult_Methodname);
	}

	@Override
	public String getNamespace()
	{
		return context.getResources().getString(R.string.WSTraceResult_Namespace);
	}

	@Override
	public String getSoapAction()
	{
		return context.getResources().getString(R.string.WSTraceResult_SoapAction);

	}

	@Override
	public String getUrl()
	{
		return context.getResources().getString(R.string.WSTraceResult_URL);
	}

	public Object parse(SoapMessageBase message) throws Exception
	{
		// Set first, so the stored parameters are in place before invoke() runs. A message of a
		// different type throws ClassCastException here.
		this.params = (TraceResultParams) message;
		SoapObject response = (SoapObject) invoke();
		TraceResult result = null;

		// A null reply returns null. A reply without a success property returns a TraceResult with
		// success still false.
		if (response != null)
		{
			result = new TraceResult();

			if (!response.hasProperty("success"))
			{
				Utils.logDebug("WSTraceResult", "success property not found");
			}
			else
			{
				// Only the text "true", in any letter case, yields true.
				result.setSuccess(Boolean.valueOf(response.getPropertyAsString("success")));
			}
		}

		return result;
		
	}
}
