/*
 * Asks a remote SOAP operation whether an invoice has been paid. parseResponse stores the given
 * InvoiceReference in the request field and then calls invoke(). getPropertyNames and
 * getPropertyValues describe the outgoing properties as two lists in matching order, account
 * number then invoice number, and the values list reads that field. The reply's status and type
 * properties are copied into the primary and secondary slots of a ValuePair.
 */
package it.h3g.areaclienti3.remoteservice.account;

import android.content.Context;

import it.h3g.areaclienti3.R;
import it.h3g.areaclienti3.remoteservice.model.AuthenticatedSoapService;
import it.h3g.areaclienti3.remoteservice.model.SoapMessageBase;
import it.h3g.areaclienti3.util.Utils;

import java.util.ArrayList;

import org.ksoap2.serialization.SoapObject;

/**
 * Check if an invoice is paid
 */
public class CheckInvoicePaymentService extends AuthenticatedSoapService {

	/**
	 * Null until parseResponse runs; getPropertyValues dereferences it, so calling that method
	 * earlier throws NullPointerException.
	 */
	private InvoiceReference request = null;

	public CheckInvoicePaymentService(Context appContext) {
		super(appContext);
	}

	@Override
	public ArrayList<String> getPropertyNames() {
		ArrayList<String> ret = new ArrayList<String>();
		ret.add(InvoiceReference.accountNumberKey());
		ret.add(InvoiceReference.pbaInvoiceNumberKey());
		return ret;

	}

	@Override
	public ArrayList<Object> getPropertyValues() {
		ArrayList<Object> ret = new ArrayList<Object>();
		// Same order as the keys in getPropertyNames: the first value goes with the account number
		// key, the second with the invoice number key.
		ret.add(request.getAccountNumber());
		ret.add(request.getPbaInvoiceNumber());
		return ret;
	}

	@Override
	public String getMethodName() {
		// Method name, namespace, SOAP action and URL all come from string resources, read again
		// on each call.
		return context.getResources().getString(R.string.check_invoice_payment_method);
	}

	@Override
	public String getNamespace() {
		return context.getResources().getString(R.string.check_invoice_payment_namespace);
	}

	@Override
	public String getSoapAction() {
		return context.getResources().getString(R.string.check_invoice_payment_soap_action);
	}

	@Override
	public String getUrl() {
		return context.getResources().getString(R.string.check_invoice_payment_url);
	}

	public Object parseResponse(SoapMessageBase request) throws Exception {
		this.request = (InvoiceReference)request;
		ValuePair response = new ValuePair();
		// A reply that is not a SoapObject throws ClassCastException here; a null reply skips both
		// checks and returns a ValuePair with nothing set.
		SoapObject res = (SoapObject)invoke();
		if (res != null){			
			// Each property is checked on its own, so a reply carrying only type still yields a
			// ValuePair whose secondary value is set and whose primary value is not.
			if (!res.hasProperty("status"))
				Utils.logDebug("WSConto3CheckInvoicePayment", "status property not found");
			else{
				response.setPrimaryValue(res.getPropertyAsString("status"));
				Utils.logInfo("WSConto3CheckInvoicePayment", "status: " + response.getPrimaryValue());
			}
			if (!res.hasProperty("type"))
				Utils.logDebug("WSConto3CheckInvoicePayment", "type property not found");
			else{
				response.setSecondaryValue(res.getPropertyAsString("type"));
				Utils.logInfo("WSConto3CheckInvoicePayment", "type: " + response.getSecondaryValue());
			}
		}
		
		return response;
	}

}
