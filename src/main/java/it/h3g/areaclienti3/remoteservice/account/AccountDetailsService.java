/*
 * Retrieves account details over SOAP for the user and type in an AccountDetailsRequest and copies
 * the reply into an AccountDetailsResponse. execute stores the request in a field, calls the
 * inherited invoke, then reads each expected property from the returned SoapObject. The endpoint
 * getters read string resources, while getPropertyNames and getPropertyValues return parallel
 * lists built from the request keys and the stored request. Because getPropertyValues reads that
 * field, execute must set the request first, and one instance holds only one request at a time.
 */
package it.h3g.areaclienti3.remoteservice.account;

import android.content.Context;

import it.h3g.areaclienti3.R;
import it.h3g.areaclienti3.remoteservice.model.AuthenticatedSoapService;
import it.h3g.areaclienti3.remoteservice.model.SoapMessageBase;
import it.h3g.areaclienti3.util.Utils;

import org.ksoap2.serialization.SoapObject;

import java.util.ArrayList;

public class AccountDetailsService extends AuthenticatedSoapService {

	/**
	 * Starts null and is set only by execute; getPropertyValues dereferences it, so calling that
	 * method before execute fails.
	 */
	private AccountDetailsRequest request = null;
	
	public AccountDetailsService(Context context) {
		super(context);
	}

	/**
	 * Method name, namespace, SOAP action and URL all come from string resources, so retargeting
	 * the call means changing resources, not this class.
	 */
	@Override
	public String getMethodName() {
		return context.getResources().getString(R.string.ws_conto3_retrieve_account_details_method_name);
	}

	@Override
	public String getNamespace() {
		return context.getResources().getString(R.string.ws_conto3_retrieve_account_details_namespace);
	}

	@Override
	public String getSoapAction() {
		return context.getResources().getString(R.string.ws_conto3_retrieve_account_details_soap_action);
	}

	@Override
	public String getUrl() {
		return context.getResources().getString(R.string.ws_conto3_retrieve_account_details_url);
	}

	@Override
	public ArrayList<String> getPropertyNames() {
		// The order must match getPropertyValues, user then type, because the two lists are paired
		// by index.
		ArrayList<String> properyNames = new ArrayList<String>();
		properyNames.add(AccountDetailsRequest.userKey());
		properyNames.add(AccountDetailsRequest.typeKey());
		return properyNames;
	}

	@Override
	public ArrayList<Object> getPropertyValues() {
		ArrayList<Object> properyValues = new ArrayList<Object>();
		// Reads the stored request, so a null user or type is added to the list as null.
		properyValues.add(request.getUser());
		properyValues.add(request.getType());
		return properyValues;
	}
	
	public Object execute(SoapMessageBase request) throws Exception {
		
		// The request is stored before invoke, so any property lookup during the call sees this
		// request; a request of another type makes this cast throw ClassCastException.
		this.request = (AccountDetailsRequest) request;
		// Created before the call, so a null reply still yields a response, with every field left
		// null.
		AccountDetailsResponse response = new AccountDetailsResponse();

		// Any non-null result that is not a SoapObject makes this cast throw.
		SoapObject soapObject = (SoapObject) invoke();
		
		if (soapObject != null) {
        	// A missing property is only logged at debug level, and the remaining properties are
        	// still read.
        	if (!soapObject.hasProperty("accountNumber")) {
        		Utils.logDebug("WSConto3RetrieveAccountDetails", "accountNumber property not found");
        	} else {
            	response.setAccountNumber(soapObject.getPropertyAsString("accountNumber"));
            	Utils.logInfo("WSConto3RetrieveAccountDetails", "accountNumber: " + response.getAccountNumber());
        	}

        	// Each helper reads one distinct property into its own field, so they do not depend on
        	// each other and their order does not matter.
        	applyAccountPaymentMethod(soapObject, response);
        	applyInvoiceSupport(soapObject, response);
        	applyInvoiceAddress(soapObject, response);
        	applyCollection(soapObject, response);
        	applyPaymentEvidenceAvailability(soapObject, response);
        	applyNegativeEvents(soapObject, response);
        }
		
		return response;
	}

	private void applyInvoiceAddress(SoapObject soapObject, AccountDetailsResponse response) {
    	// This repeats the null check already made in execute, so the helper can also be called on
    	// its own.
    	if (soapObject != null) {
        	if (!soapObject.hasProperty("invoiceAddress")) {
        		Utils.logDebug("WSConto3RetrieveAccountDetails", "invoiceAddress property not found");
        	} else {
            	// Uses getPropertySafelyAsString with no default argument, while invoiceSupport
            	// passes "" and the others use getPropertyAsString.
            	response.setInvoiceAddress(soapObject.getPropertySafelyAsString("invoiceAddress"));
        	}
    	}
	}
	
	private void applyInvoiceSupport(SoapObject soapObject, AccountDetailsResponse response) {
    	if (soapObject != null) {
        	if (!soapObject.hasProperty("invoiceSupport")) {
        		Utils.logDebug("WSConto3RetrieveAccountDetails", "invoiceSupport property not found");
        	} else {
            	// Passes "" as the default for getPropertySafelyAsString.
            	response.setInvoiceSupport(soapObject.getPropertySafelyAsString("invoiceSupport", ""));
        	}
    	}
	}
	
	private void applyAccountPaymentMethod(SoapObject soapObject, AccountDetailsResponse response) {
    	if (soapObject != null) {
        	if (!soapObject.hasProperty("accountPaymentMethod")) {
        		Utils.logDebug("WSConto3RetrieveAccountDetails", "accountPaymentMethod property not found");
        	} else {
        		// getPropertyAsString is only reached after hasProperty has confirmed the property
        		// is present.
        		response.setAccountPaymentMethod(soapObject.getPropertyAsString("accountPaymentMethod"));
        	}
    	}
	}
	
	private void applyCollection(SoapObject soapObject, AccountDetailsResponse response) {
		if(soapObject != null) {
			if (!soapObject.hasProperty("collection")) {
				Utils.logDebug("WSConto3RetrieveAccountDetails", "collection property not found");
			} else {
				response.setCollection(soapObject.getPropertyAsString("collection"));
			}
		}
	}
	
	private void applyPaymentEvidenceAvailability(SoapObject soapObject, AccountDetailsResponse response) {
		if(soapObject != null) {
			if (!soapObject.hasProperty("paymentEvidenceAvailability")) {
				Utils.logDebug("WSConto3RetrieveAccountDetails", "paymentEvidenceAvailability property not found");
			} else {
				response.setPaymentEvidenceAvailability(soapObject.getPropertyAsString("paymentEvidenceAvailability"));
			}
		}
	}
	
	private void applyNegativeEvents(SoapObject soapObject, AccountDetailsResponse response) {
		if(soapObject != null) {
			if (!soapObject.hasProperty("negativeEvents")) {
				Utils.logDebug("WSConto3RetrieveAccountDetails", "negativeEvents property not found");
			} else {
				// negativeEvents is read as plain text; no parsing into a count or list happens
				// here.
				response.setNegativeEvents(soapObject.getPropertyAsString("negativeEvents"));
			}
		}
	}
}
