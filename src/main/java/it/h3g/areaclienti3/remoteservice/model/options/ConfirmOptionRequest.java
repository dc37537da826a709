/*
 * Sends the confirm-option SOAP call and turns its reply into a ConfirmOptionResult. parse stores
 * the caller's ConfirmOptionParams in a field, calls the inherited invoke(), and copies up to
 * three reply properties into the result. The property-name and property-value getters read that
 * stored field, and the endpoint getters read string resources through the inherited context.
 */
package it.h3g.areaclienti3.remoteservice.model.options;

import android.content.Context;

import it.h3g.areaclienti3.R;
import it.h3g.areaclienti3.remoteservice.model.AuthenticatedSoapService;
import it.h3g.areaclienti3.remoteservice.model.SoapMessageBase;
import it.h3g.areaclienti3.util.Utils;

import java.util.ArrayList;

import org.ksoap2.serialization.SoapObject;

public class ConfirmOptionRequest extends AuthenticatedSoapService
{
	/**
	 * Null until parse assigns it, so getPropertyNames and getPropertyValues throw
	 * NullPointerException if they are called before parse.
	 */
	private ConfirmOptionParams params = null;

	//	constructor
	public ConfirmOptionRequest(Context context) {
		super(context);
	}

	@Override
	public ArrayList<String> getPropertyNames()
	{
		// Names follow the same first-to-fourth order as getPropertyValues, so the name at index i
		// pairs with the value at index i.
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
		return context.getResources().getString(R.string.WSConfirmOption_Methodname);
	}

	@Override
	public String getNamespace()
	{
		return context.getResources().getString(R.string.WSConfirmOption_Namespace);
	}

	@Override
	public String getSoapAction()
	{
		return context.getResources().getString(R.string.WSConfirmOption_SoapAction);

	}

	@Override
	public String getUrl()
	{
		return context.getResources().getString(R.string.WSConfirmOption_URL);
	}

	public Object parse(SoapMessageBase message) throws Exception
	{
		// Assigned before invoke() runs and before any use of the property getters. A message that
		// is not a ConfirmOptionParams fails here with ClassCastException.
		this.params = (ConfirmOptionParams) message;
		SoapObject response = (SoapObject) invoke();
		ConfirmOptionResult result = null;

		// A null reply makes parse return null rather than an empty result.
		if (response != null)
		{
			result = new ConfirmOptionResult();

			if (!response.hasProperty("success"))
			{
				Utils.logDebug("WSConfirmOption", "success property not found");
			}
			else
			{
				// Boolean.valueOf gives true only for "true" in any letter case, so "1" or "yes"
				// give false. A missing property also reads as false, because success starts
				// false.
				result.setSuccess(Boolean.valueOf(response.getPropertyAsString("success")));
			}



			if (!response.hasProperty("messaggioConferma"))
			{
				Utils.logDebug("WSConfirmOption", "messaggioConferma property not found");
			}
			else
			{
				result.setConfirmationMessage(response.getPropertyAsString("messaggioConferma"));
			}

			if (!response.hasProperty("messaggioErrore"))
			{
				Utils.logDebug("WSConfirmOption", "messaggioErrore property not found");
			}
			else
			{
				result.setErrorMessage2(response.getPropertyAsString("messaggioErrore"));
			}
		}

		return result;
		
	}
}
