/*
 * Sends the personal-data save over an authenticated SOAP service. Method name, namespace, SOAP
 * action and URL come from string resources, and each getter logs and returns an empty string when
 * the context is null. execute stores the request, calls the inherited invoke() and returns a new
 * SavePersonalDataResponse; the content of the reply does not change what is returned.
 */
package it.h3g.areaclienti3.remoteservice.profile;

import android.content.Context;

import it.h3g.areaclienti3.R;
import it.h3g.areaclienti3.remoteservice.model.AuthenticatedSoapService;
import it.h3g.areaclienti3.remoteservice.model.SoapMessageBase;
import it.h3g.areaclienti3.util.Utils;

import org.ksoap2.serialization.SoapObject;

import java.util.ArrayList;

public class SavePersonalDataTask extends AuthenticatedSoapService  
{
	private SavePersonalDataRequest request = null;
	
	public SavePersonalDataTask(Context context) 
	{
		super(context);
	}

	@Override
	public String getMethodName() 
	{
		String methodName = "";
		if (context == null)
		{
			Utils.logDebug("WSInfoProfiloSavePersonalData", "Unable to get method name: NULL context");
		}
		else
		{
			methodName = context.getResources().getString(R.string.ws_infoprofilo_save_personal_data_method);
		}
		return methodName;

	}
		
	@Override
	public String getNamespace() 
	{
		String namespace = "";
		if (context == null)
		{
			Utils.logDebug("WSInfoProfiloSavePersonalData", "Unable to get method name: NULL context");
		}
		else
		{
			namespace = context.getResources().getString(R.string.ws_infoprofilo_save_personal_data_namespace);
		}
		return namespace;

	}

	@Override
	public String getSoapAction() 
	{
		String soapAction = "";
		if (context == null)
		{
			Utils.logDebug("WSInfoProfiloSavePersonalData", "Unable to get method name: NULL context");
		}
		else
		{
			soapAction = context.getResources().getString(R.string.ws_infoprofilo_save_personal_data_soapaction);
		}
		return soapAction;

	}

	@Override
	public String getUrl() 
	{
		String url = "";
		if (context == null)
		{
			Utils.logDebug("WSInfoProfiloSavePersonalData", "Unable to get method name: NULL context");
		}
		else
		{
			url = context.getResources().getString(R.string.ws_infoprofilo_save_personal_data_url);
		}
		return url;
	}
	
	@Override
	public ArrayList<String> getPropertyNames() 
	{
		// Five fixed names; getPropertyValues must keep this same order, so the i-th value matches
		// the i-th name.
		ArrayList<String> ret = new ArrayList<String>();
		ret.add("msisdn");
		ret.add("emailAddress");
		ret.add("phoneNumber");
		ret.add("personalDataAgreement1");
		ret.add("personalDataAgreement2");
		return ret;
	}

	@Override
	public ArrayList<Object> getPropertyValues() 
	{
		ArrayList<Object> ret = new ArrayList<Object>();
		ret.add(request.getMsisdn());
		ret.add(request.getEmailAddress());
		ret.add(request.getPhoneNumber());
		ret.add(request.getPersonalDataAgreement1());
		ret.add(request.getPersonalDataAgreement2());
		return ret;
	}

	public Object execute(SoapMessageBase request) throws Exception 
	{
		// The cast throws ClassCastException for another request type. The field must be set
		// before invoke(), since getPropertyValues dereferences it and would throw on null.
		this.request = (SavePersonalDataRequest) request;
		SavePersonalDataResponse servRet = new SavePersonalDataResponse(); 
		// The cast expects the reply to be a SoapObject or null; any other reply type throws
		// ClassCastException here.
		SoapObject obj = (SoapObject) invoke();
		// nothing is read from the reply
		if (obj != null)
		{
			
		}
		
		return servRet;
	}
	
}
