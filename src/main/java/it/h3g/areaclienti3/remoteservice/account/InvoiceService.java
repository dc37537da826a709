/*
 * Requests an invoice over SOAP for an InvoiceRequest and returns the reply's content property
 * wrapped in a PaymentStatusResult. execute stores the request, calls the inherited invoke and
 * reads that one property. The endpoint getters read string resources, and the name and value
 * lists are built in the same order from the request.
 */
package it.h3g.areaclienti3.remoteservice.account;

import android.content.Context;

import it.h3g.areaclienti3.R;
import it.h3g.areaclienti3.remoteservice.model.AuthenticatedSoapService;
import it.h3g.areaclienti3.remoteservice.model.SoapMessageBase;
import it.h3g.areaclienti3.util.Utils;

import org.ksoap2.serialization.SoapObject;

import java.util.ArrayList;

public class InvoiceService extends AuthenticatedSoapService {

	/**
	 * Set only by execute and read by getPropertyValues, so execute must run before the values
	 * list is built.
	 */
	private InvoiceRequest request = null;
	
	public InvoiceService(Context context) {
		super(context);
	}

	@Override
	public String getMethodName() {
		return context.getResources().getString(R.string.ws_conto3_retrieve_invoice_method_name);
	}

	@Override
	public String getNamespace() {
		return context.getResources().getString(R.string.ws_conto3_retrieve_invoice_namespace);
	}

	@Override
	public String getSoapAction() {
		return context.getResources().getString(R.string.ws_conto3_retrieve_invoice_soap_action);
	}

	@Override
	public String getUrl() {
		return context.getResources().getString(R.string.ws_conto3_retrieve_invoice_url);
	}

	@Override
	public ArrayList<String> getPropertyNames() {
		// Four names whose order must match the four values in getPropertyValues, because the
		// lists are paired by index.
		ArrayList<String> properyNames = new ArrayList<String>();
		properyNames.add(InvoiceRequest.userKey());
		properyNames.add(InvoiceRequest.pbaInvoiceNumberKey());
		properyNames.add(InvoiceRequest.invoiceIdKey());
		properyNames.add(InvoiceRequest.typeKey());
		return properyNames;
	}

	@Override
	public ArrayList<Object> getPropertyValues() {
		ArrayList<Object> properyValues = new ArrayList<Object>();
		properyValues.add(request.getUser());
		properyValues.add(request.getPbaInvoiceNumber());
		properyValues.add(request.getInvoiceId());
		properyValues.add(request.getType());
		return properyValues;
	}
	
	public Object execute(SoapMessageBase request) throws Exception {
		
		this.request = (InvoiceRequest) request;
		// The result type is PaymentStatusResult, and the invoice content is stored through
		// setStatusValue.
		PaymentStatusResult response = new PaymentStatusResult();

        SoapObject soapObject = (SoapObject) invoke();
        if (soapObject != null) {
        	// If the reply has no content property, this is only logged and the status value keeps
        	// its initial state.
        	if (!soapObject.hasProperty("content")) {
        		Utils.logDebug("WSConto3RetrieveInvoice", "content property not found");
        	} else {
	            // The whole content is stored as one string and also written to the info log.
	            response.setStatusValue(soapObject.getPropertyAsString("content"));
	            Utils.logInfo("WSConto3RetrieveInvoice", "content: " + response.getStatusValue());
        	}
        }

		return response;
	}
}
