/*
 * Fetches the invoices of an account over SOAP and turns each returned SoapObject into an
 * InvoiceItem. The operation's method name, namespace, action and URL come from string resources,
 * and getPropertyNames and getPropertyValues supply the account number and type in matching order.
 * execute stores the request in a field that getPropertyValues reads, then calls invoke() and
 * hands each reply object to parseInvoice. A field missing from a reply leaves the item's field
 * unset, and every read or missing field is logged under the same tag.
 */
package it.h3g.areaclienti3.remoteservice.account;

import android.content.Context;

import it.h3g.areaclienti3.R;
import it.h3g.areaclienti3.remoteservice.model.AuthenticatedSoapService;
import it.h3g.areaclienti3.remoteservice.model.BaseSoapService;
import it.h3g.areaclienti3.remoteservice.model.SoapMessageBase;
import it.h3g.areaclienti3.util.Utils;

import java.util.ArrayList;
import java.util.Date;
import java.util.Vector;

public class InvoiceListService extends AuthenticatedSoapService {
	/**
	 * Set by execute; getPropertyValues dereferences it, so it must be set before that method
	 * runs.
	 */
	private InvoiceListRequest request = null;
	
	public InvoiceListService(Context context) {
		super(context);
	}

	@Override
	public String getMethodName() {
		return context.getResources().getString(R.string.ConInvoiceList_method_name);
	}
	
	@Override
	public String getNamespace() {
		return context.getResources().getString(R.string.ConInvoiceList_namespace);
	}
	
	@Override
	public String getSoapAction() {
		return context.getResources().getString(R.string.ConInvoiceList_soap_action);
	}
	
	@Override
	public String getUrl() {
		return context.getResources().getString(R.string.ConInvoiceList_url);
	}
	
	@Override
	public ArrayList<String> getPropertyNames() {
		ArrayList<String> list = new ArrayList<String>();
		list.add(InvoiceListRequest.accountNumberKey());
		list.add(InvoiceListRequest.typeKey());
		return list;
	}

	/**
	 * Entries line up by position with getPropertyNames: accountNumber first, type second.
	 */
	@Override
	public ArrayList<Object> getPropertyValues() {
		ArrayList<Object> list = new ArrayList<Object>();	
		list.add(this.request.getAccountNumber());
		list.add(this.request.getType());
		return list;		
	}
	
	/**
	 * Returns a Vector, possibly empty but never null. If any invoice fails to parse, the
	 * exception leaves this method and the whole list is lost.
	 */
	public Vector<InvoiceItem> execute(SoapMessageBase requestBase) throws Exception {
		this.request = (InvoiceListRequest) requestBase;
		
		Vector<InvoiceItem> list = new Vector<InvoiceItem>();
		// The reply may be a Vector of invoices or a single SoapObject for one invoice; null or
		// any other type gives an empty list.
		Object response = invoke();			
		if (response != null && response instanceof Vector) {
			// Unchecked cast: every element must be a SoapObject, otherwise the for loop throws
			// ClassCastException on that element.
			Vector<org.ksoap2.serialization.SoapObject> objects = (Vector<org.ksoap2.serialization.SoapObject>) response;
			if (objects != null) {
				for (org.ksoap2.serialization.SoapObject object : objects) {
					InvoiceItem invoice = parseInvoice(object);
					// parseInvoice returns null only for a null element, which is skipped rather
					// than added.
					if (invoice != null) {
						list.add(invoice);
					}
				}
			}
		} else if(response != null && response instanceof org.ksoap2.serialization.SoapObject) {
			// A lone invoice is returned as a one-element list, so callers handle both reply
			// shapes in the same way.
			InvoiceItem invoice = parseInvoice((org.ksoap2.serialization.SoapObject) response);
			if (invoice != null) {
				list.add(invoice);
			}
		}
		return list;
	}
	
	/**
	 * Returns null only for null input; otherwise it returns a new InvoiceItem whose fields are
	 * filled one property at a time. A property is read only when it is present and is a
	 * SoapPrimitive, so a missing or nested property leaves the field at its initial value and is
	 * logged at debug level. Numeric text that does not parse, such as "12a" for customerCode,
	 * throws NumberFormatException out through execute.
	 */
	private InvoiceItem parseInvoice(org.ksoap2.serialization.SoapObject soapObject) {
		InvoiceItem invoice = null;
		if (soapObject != null) {
			invoice = new InvoiceItem();
			// customerCode text such as "1234" becomes Long 1234; Long.parseLong also rejects a
			// null string or one with a decimal point.
			if (soapObject.hasProperty("customerCode") && soapObject.getProperty("customerCode") instanceof org.ksoap2.serialization.SoapPrimitive) {
				String wsResult = soapObject.getPropertyAsString("customerCode");
				invoice.setCustomerCode(Long.parseLong(wsResult));
				Utils.logInfo("WSConto3ListInvoices", "customerCode: " + invoice.getCustomerCode());
			} else {
				Utils.logDebug("WSConto3ListInvoices", "customerCode property not found");
			}
			if (soapObject.hasProperty("accountNumber") && soapObject.getProperty("accountNumber") instanceof org.ksoap2.serialization.SoapPrimitive) {
				String wsResult = soapObject.getPropertyAsString("accountNumber");
				invoice.setAccountNumber(Long.parseLong(wsResult));
				Utils.logInfo("WSConto3ListInvoices", "accountNumber: " + invoice.getAccountNumber());
			} else {
				Utils.logDebug("WSConto3ListInvoices", "accountNumber property not found");
			}
			if (soapObject.hasProperty("paymentMethod") && soapObject.getProperty("paymentMethod") instanceof org.ksoap2.serialization.SoapPrimitive) {
				String wsResult = soapObject.getPropertyAsString("paymentMethod");
				invoice.setPaymentMethod(wsResult);
				Utils.logInfo("WSConto3ListInvoices", "paymentMethod: " + invoice.getPaymentMethod());
			} else {
				Utils.logDebug("WSConto3ListInvoices", "paymentMethod property not found");
			}
			if (soapObject.hasProperty("accountPaymentMethod") && soapObject.getProperty("accountPaymentMethod") instanceof org.ksoap2.serialization.SoapPrimitive) {
				// If wsResult is null, accountPaymentMethod stays null instead of reaching
				// Integer.parseInt, which would throw, and the log then prints null.
				String wsResult = soapObject.getPropertyAsString("accountPaymentMethod");
				if (wsResult != null)
					invoice.setAccountPaymentMethod(Integer.parseInt(wsResult));
				Utils.logInfo("WSConto3ListInvoices", "accountPaymentMethod: " + invoice.getAccountPaymentMethod());
			} else {
				Utils.logDebug("WSConto3ListInvoices", "accountPaymentMethod property not found");
			}
			if (soapObject.hasProperty("invoiceSupport") && soapObject.getProperty("invoiceSupport") instanceof org.ksoap2.serialization.SoapPrimitive) {
				String wsResult = soapObject.getPropertyAsString("invoiceSupport");
				invoice.setInvoiceSupport(Integer.parseInt(wsResult));
				Utils.logInfo("WSConto3ListInvoices", "invoiceSupport: " + invoice.getInvoiceSupport());
			} else {
				Utils.logDebug("WSConto3ListInvoices", "invoiceSupport property not found");
			}
			if (soapObject.hasProperty("pbaInvoiceNumber") && soapObject.getProperty("pbaInvoiceNumber") instanceof org.ksoap2.serialization.SoapPrimitive) {
				String wsResult = soapObject.getPropertyAsString("pbaInvoiceNumber");
				invoice.setPbaInvoiceNumber(Long.parseLong(wsResult));
				Utils.logInfo("WSConto3ListInvoices", "pbaInvoiceNumber: " + invoice.getPbaInvoiceNumber());
			} else {
				Utils.logDebug("WSConto3ListInvoices", "pbaInvoiceNumber property not found");
			}
			if (soapObject.hasProperty("svInvoiceId") && soapObject.getProperty("svInvoiceId") instanceof org.ksoap2.serialization.SoapPrimitive) {
				String wsResult = soapObject.getPropertyAsString("svInvoiceId");
				invoice.setSvInvoiceId(Long.parseLong(wsResult));
				Utils.logInfo("WSConto3ListInvoices", "svInvoiceId: " + invoice.getSvInvoiceId());
			} else {
				Utils.logDebug("WSConto3ListInvoices", "svInvoiceId property not found");
			}
			if (soapObject.hasProperty("scheduleId") && soapObject.getProperty("scheduleId") instanceof org.ksoap2.serialization.SoapPrimitive) {
				String wsResult = soapObject.getPropertyAsString("scheduleId");
				invoice.setScheduleId(Long.parseLong(wsResult));
				Utils.logInfo("WSConto3ListInvoices", "scheduleId: " + invoice.getScheduleId());
			} else {
				Utils.logDebug("WSConto3ListInvoices", "scheduleId property not found");
			}
			if (soapObject.hasProperty("emissionDate") && soapObject.getProperty("emissionDate") instanceof org.ksoap2.serialization.SoapPrimitive) {
				String wsResult = soapObject.getPropertyAsString("emissionDate");
				// The pattern expects a four-digit year, month and day joined by hyphens, a
				// literal T, then hours, minutes and seconds joined by colons, a dot and
				// milliseconds. The same pattern is used for all four date fields. What text that
				// does not match yields depends on BaseSoapService.parseDate.
				Date date = BaseSoapService.parseDate(wsResult, "yyyy'-'MM'-'dd'T'HH':'mm':'ss'.'SSS");
				invoice.setEmissionDate(date);
				Utils.logInfo("WSConto3ListInvoices", "emissionDate: " + invoice.getEmissionDate());
			} else {
				Utils.logDebug("WSConto3ListInvoices", "emissionDate property not found");
			}
			if (soapObject.hasProperty("paymentDueDate") && soapObject.getProperty("paymentDueDate") instanceof org.ksoap2.serialization.SoapPrimitive) {
				String wsResult = soapObject.getPropertyAsString("paymentDueDate");
				Date date = BaseSoapService.parseDate(wsResult, "yyyy'-'MM'-'dd'T'HH':'mm':'ss'.'SSS");
				invoice.setPaymentDueDate(date);
				Utils.logInfo("WSConto3ListInvoices", "paymentDueDate: " + invoice.getPaymentDueDate());
			} else {
				Utils.logDebug("WSConto3ListInvoices", "paymentDueDate property not found");
			}
			if (soapObject.hasProperty("invoiceAmount") && soapObject.getProperty("invoiceAmount") instanceof org.ksoap2.serialization.SoapPrimitive) {
				String wsResult = soapObject.getPropertyAsString("invoiceAmount");
				// Amounts are parsed as Double, so "12.50" becomes 12.5; a comma separator such as
				// "12,50" throws NumberFormatException.
				invoice.setInvoiceAmount(Double.parseDouble(wsResult));
				Utils.logInfo("WSConto3ListInvoices", "invoiceAmount: " + invoice.getInvoiceAmount());
			} else {
				Utils.logDebug("WSConto3ListInvoices", "invoiceAmount property not found");
			}
			if (soapObject.hasProperty("invoiceOpenAmount") && soapObject.getProperty("invoiceOpenAmount") instanceof org.ksoap2.serialization.SoapPrimitive) {
				String wsResult = soapObject.getPropertyAsString("invoiceOpenAmount");
				invoice.setInvoiceOpenAmount(Double.parseDouble(wsResult));
				Utils.logInfo("WSConto3ListInvoices", "invoiceOpenAmount: " + invoice.getInvoiceOpenAmount());
			} else {
				Utils.logDebug("WSConto3ListInvoices", "invoiceOpenAmount property not found");
			}
			if (soapObject.hasProperty("fromDate") && soapObject.getProperty("fromDate") instanceof org.ksoap2.serialization.SoapPrimitive) {
				String wsResult = soapObject.getPropertyAsString("fromDate");
				Date date = BaseSoapService.parseDate(wsResult, "yyyy'-'MM'-'dd'T'HH':'mm':'ss'.'SSS");
				invoice.setFromDate(date);
				Utils.logInfo("WSConto3ListInvoices", "fromDate: " + invoice.getFromDate());
			} else {
				Utils.logDebug("WSConto3ListInvoices", "fromDate property not found");
			}
			if (soapObject.hasProperty("toDate") && soapObject.getProperty("toDate") instanceof org.ksoap2.serialization.SoapPrimitive) {
				String wsResult = soapObject.getPropertyAsString("toDate");
				Date date = BaseSoapService.parseDate(wsResult, "yyyy'-'MM'-'dd'T'HH':'mm':'ss'.'SSS");
				invoice.setToDate(date);
				Utils.logInfo("WSConto3ListInvoices", "toDate: " + invoice.getToDate());
			} else {
				Utils.logDebug("WSConto3ListInvoices", "toDate property not found");
			}
			if (soapObject.hasProperty("invoiceType") && soapObject.getProperty("invoiceType") instanceof org.ksoap2.serialization.SoapPrimitive) {
				String wsResult = soapObject.getPropertyAsString("invoiceType");
				// invoiceType and trafficDetail are kept as raw Integer codes; no meaning is
				// assigned to them here.
				invoice.setInvoiceType(Integer.parseInt(wsResult));
				Utils.logInfo("WSConto3ListInvoices", "invoiceType: " + invoice.getInvoiceType());
			} else {
				Utils.logDebug("WSConto3ListInvoices", "invoiceType property not found");
			}
			if (soapObject.hasProperty("trafficDetail") && soapObject.getProperty("trafficDetail") instanceof org.ksoap2.serialization.SoapPrimitive) {
				String wsResult = soapObject.getPropertyAsString("trafficDetail");
				invoice.setTrafficDetail(Integer.parseInt(wsResult));
				Utils.logInfo("WSConto3ListInvoices", "trafficDetail: " + invoice.getTrafficDetail());
			} else {
				Utils.logDebug("WSConto3ListInvoices", "trafficDetail property not found");
			}
			// The reply's paymentStatus is reduced to the boolean paid by
			// InvoiceItem.setPaidStatus; the log prints that boolean, not the original text.
			if (soapObject.hasProperty("paymentStatus") && soapObject.getProperty("paymentStatus") instanceof org.ksoap2.serialization.SoapPrimitive) {
				String wsResult = soapObject.getPropertyAsString("paymentStatus");
				invoice.setPaidStatus(wsResult);
				Utils.logInfo("WSConto3ListInvoices", "paymentStatus: " + invoice.isPaid());
			} else {
				Utils.logDebug("WSConto3ListInvoices", "paymentStatus property not found");
			}
			
			// delinquent and paymentTryFromPortal become true only for the exact text "Y"; when
			// absent they stay null.
			if(soapObject.hasProperty("delinquent") && soapObject.getProperty("delinquent") instanceof org.ksoap2.serialization.SoapPrimitive)
			{
				String wsResult = soapObject.getPropertyAsString("delinquent");
				invoice.setDelinquent(wsResult);
				Utils.logInfo("WSConto3ListInvoices", "delinquent: "+invoice.getDelinquent());
			}
			else{
				Utils.logDebug("WSConto3ListInvoices", "delinquent property not found");
			}
			
			if(soapObject.hasProperty("paymentTryFromPortal") && soapObject.getProperty("paymentTryFromPortal") instanceof org.ksoap2.serialization.SoapPrimitive)
			{
				String wsResult = soapObject.getPropertyAsString("paymentTryFromPortal");
				invoice.setPaymentTryFromPortal(wsResult);
				Utils.logInfo("WSConto3ListInvoices", "paymentTryFromPortal: "+invoice.getPaymentTryFromPortal());
			}
			else{
				Utils.logDebug("WSConto3ListInvoices", "paymentTryFromPortal property not found");
			}
			
			// This block must stay after the delinquent block, because its else-if branch
			// overwrites the delinquent value set there.
			if(soapObject.hasProperty("canPay") && soapObject.getProperty("canPay") instanceof org.ksoap2.serialization.SoapPrimitive)
			{
				final String wsResult = soapObject.getPropertyAsString("canPay");
				invoice.setCanPay(wsResult);
				Utils.logInfo("WSConto3ListInvoices", "canPay: "+invoice.isCanPay());
			}
			else if(soapObject.hasProperty("delinquent") && soapObject.getProperty("delinquent") instanceof org.ksoap2.serialization.SoapPrimitive)
			{
				// no canPay in the response: the delinquent flag is forced to N
				invoice.setDelinquent("N");
				// With delinquent "Y" and no canPay in the reply, the item ends with delinquent
				// false and canPay false, since canPay is never set on this path.
				Utils.logDebug("WSConto3ListInvoices", "canPay property not found delinquent forzato il valore a N");
			}
			else{
				// With neither canPay nor delinquent in the reply, canPay stays false and
				// delinquent stays null.
				Utils.logDebug("WSConto3ListInvoices", "canPay property not found");
			}
		}
		
		// Null only when soapObject was null; a partly filled item is still returned when some
		// properties were missing.
		return invoice;
	}

}
