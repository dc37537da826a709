/*
 * Asks a SOAP service for the msisdns tied to the parent msisdn in a ParentMsisdnRequest and turns
 * the reply into a MsisdnListResponse. The method name, namespace, SOAP action and URL come from
 * string resources. The single parameter comes from the request stored by execute. execute then
 * calls the inherited invoke() and collects each primitive value from the reply.
 */
package it.h3g.areaclienti3.remoteservice.profile;

import android.content.Context;

import it.h3g.areaclienti3.R;
import it.h3g.areaclienti3.remoteservice.model.AuthenticatedSoapService;
import it.h3g.areaclienti3.remoteservice.model.SoapMessageBase;
import it.h3g.areaclienti3.util.Utils;

import org.ksoap2.serialization.SoapPrimitive;

import java.util.ArrayList;
import java.util.Vector;

public class RetrieveCustomerMsisdns extends AuthenticatedSoapService {

	private ParentMsisdnRequest request = null;
	private MsisdnListResponse response = null;
	
	public RetrieveCustomerMsisdns(Context context) 
	{
		super(context);
	}
	
	@Override
	public String getMethodName() {
		String methodName = "";
		// Without a context this logs and returns an empty string instead of throwing; the
		// namespace, SOAP action and URL getters below follow the same pattern.
		if (context == null)
		{
			Utils.logDebug("WSInfoProfiloRetrieveCustomerMsisdns", "Unable to get method name: NULL context");
		}
		else
		{
			methodName = context.getResources().getString(R.string.ws_infoprofilo_retrieveCustomerMsisdns_method);
		}
		return methodName;

	}

	@Override
	public String getNamespace() {
		String namespace = "";
		if (context == null)
		{
			Utils.logDebug("WSInfoProfiloRetrieveCustomerMsisdns", "Unable to get method name: NULL context");
		}
		else
		{
			namespace = context.getResources().getString(R.string.ws_infoprofilo_retrieveCustomerMsisdns_namespace);
		}
		
		return namespace;
	}

	@Override
	public String getSoapAction() {
		String soapAction = "";
		if (context == null)
		{
			Utils.logDebug("WSInfoProfiloRetrieveCustomerMsisdns", "Unable to get method name: NULL context");
		}
		else
		{
			soapAction = context.getResources().getString(R.string.ws_infoprofilo_retrieveCustomerMsisdns_soapaction);
		}
		
		return soapAction;
	}

	@Override
	public String getUrl() {
		String url = "";
		if (context == null)
		{
			Utils.logDebug("WSInfoProfiloRetrieveCustomerMsisdns", "Unable to get method name: NULL context");
		}
		else
		{
			url = context.getResources().getString(R.string.ws_infoprofilo_retrieveCustomerMsisdns_url);
		}
		
		return url;
	}

	@Override
	public ArrayList<String> getPropertyNames() {
		ArrayList<String> ret = new ArrayList<String>();
		ret.add(request.getParameterName());
		return ret;
	}

	@Override
	public ArrayList<Object> getPropertyValues() {
		ArrayList<Object> ret = new ArrayList<Object>();
		ret.add(request.getParentMsisdn());
		return ret;
	}

	public Object execute(SoapMessageBase request) throws Exception {
		this.request = (ParentMsisdnRequest) request;
		// A fresh response per call, so entries from an earlier call are not carried over.
		response = new MsisdnListResponse();
		
		Object obj = invoke();
		
		// the reply is either a list of values or a single value
		if (obj != null && obj instanceof Vector<?>)
		{
			// Each SoapPrimitive element adds its text; for example, a vector of two primitives
			// gives a two-entry list. Null elements and other element types are skipped.
			Vector<?> v = (Vector) obj;
			
			for (Object element : v)
			{
				if (element != null && element instanceof SoapPrimitive)
				{
					SoapPrimitive v1 = (SoapPrimitive) element;
					response.addMsisdn(v1.toString());
				}
			}
		}
		
		else if (obj instanceof SoapPrimitive)
		{
			// A single primitive reply gives a one-entry list. A null reply or any other type
			// leaves the list empty, but the response is still returned.
			SoapPrimitive v1 = (SoapPrimitive) obj;
			response.addMsisdn(v1.toString());
		}
		return response;
	}

}
