package it.h3g.areaclienti3.remoteservice.account;

import android.content.Context;

import it.h3g.areaclienti3.R;
import it.h3g.areaclienti3.remoteservice.model.AuthenticatedSoapService;
import it.h3g.areaclienti3.remoteservice.model.DateUtils;
import it.h3g.areaclienti3.remoteservice.model.SoapMessageBase;
import it.h3g.areaclienti3.util.Utils;

import java.util.ArrayList;
import java.util.Date;
import java.util.Vector;

/**
 * Fetches the invoice list for an account and turns each reply entry into an InvoiceItem.
 */
public class InvoiceListService extends AuthenticatedSoapService {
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

	@Override
	public ArrayList<Object> getPropertyValues() {
		ArrayList<Object> list = new ArrayList<Object>();	
		list.add(this.request.getType());
		list.add(this.request.getAccountNumber());
		return list;		
	}
	
	/**
	 * Never returns null. A null reply, or a reply of any other type, yields an empty list.
	 */
	public Vector<InvoiceItem> execute(SoapMessageBase requestBase) throws Exception {
		this.request = (InvoiceListRequest) requestBase;
		
		Vector<InvoiceItem> list = new Vector<InvoiceItem>();
		Object response = invoke();			
		// The reply comes either as a Vector of entries or as one bare entry. Both shapes end up
		// as list items.
		if (response != null && response instanceof Vector) {
			// Elements are cast one by one while iterating, so an element of another type throws
			// ClassCastException inside the loop.
			Vector<org.d.a.j> objects = (Vector<org.d.a.j>) response;
			if (objects != null) {
				for (org.d.a.j object : objects) {
					InvoiceItem invoice = parseInvoice(object);
					// parseInvoice returns null only for a null element, so null elements are
					// dropped instead of added.
					if (invoice != null) {
						list.add(invoice);
					}
				}
			}
		} else if(response != null && response instanceof org.d.a.j) {
			InvoiceItem invoice = parseInvoice((org.d.a.j) response);
			if (invoice != null) {
				list.add(invoice);
			}
		}
		return list;
	}
	
	/**
	 * Returns null only for null input. Otherwise it returns an item whose fields keep their
	 * defaults where the reply lacks them. Parse errors are not caught, so one malformed value
	 * makes the whole execute call throw.
	 */
	private InvoiceItem parseInvoice(org.d.a.j soapObject) {
		InvoiceItem invoice = null;
		if (soapObject != null) {
			invoice = new InvoiceItem();
			// Every field follows this pattern. It is read only when both checks pass; otherwise
			// the miss is logged at debug and the field keeps its default.
			if (soapObject.g("customerCode") && soapObject.e("customerCode") instanceof org.d.a.k) {
				String wsResult = soapObject.f("customerCode");
				// The value must be a plain integer string, e.g. "1234". Anything else makes
				// Long.parseLong throw NumberFormatException.
				invoice.setCustomerCode(Long.parseLong(wsResult));
				Utils.logInfo("WSConto3ListInvoices", "customerCode: " + invoice.getCustomerCode());
			} else {
				Utils.logDebug("WSConto3ListInvoices", "customerCode property not found");
			}
			if (soapObject.g("accountNumber") && soapObject.e("accountNumber") instanceof org.d.a.k) {
				String wsResult = soapObject.f("accountNumber");
				invoice.setAccountNumber(Long.parseLong(wsResult));
				Utils.logInfo("WSConto3ListInvoices", "accountNumber: " + invoice.getAccountNumber());
			} else {
				Utils.logDebug("WSConto3ListInvoices", "accountNumber property not found");
			}
			if (soapObject.g("paymentMethod") && soapObject.e("paymentMethod") instanceof org.d.a.k) {
				String wsResult = soapObject.f("paymentMethod");
				invoice.setPaymentMethod(wsResult);
				Utils.logInfo("WSConto3ListInvoices", "paymentMethod: " + invoice.getPaymentMethod());
			} else {
				Utils.logDebug("WSConto3ListInvoices", "paymentMethod property not found");
			}
			if (soapObject.g("accountPaymentMethod") && soapObject.e("accountPaymentMethod") instanceof org.d.a.k) {
				String wsResult = soapObject.f("accountPaymentMethod");
				// A null string skips the parse and leaves the field null. The log line still
				// runs.
				if (wsResult != null)
					invoice.setAccountPaymentMethod(Integer.parseInt(wsResult));
				Utils.logInfo("WSConto3ListInvoices", "accountPaymentMethod: " + invoice.getAccountPaymentMethod());
			} else {
				Utils.logDebug("WSConto3ListInvoices", "accountPaymentMethod property not found");
			}
			if (soapObject.g("invoiceSupport") && soapObject.e("invoiceSupport") instanceof org.d.a.k) {
				String wsResult = soapObject.f("invoiceSupport");
				invoice.setInvoiceSupport(Integer.parseInt(wsResult));
				Utils.logInfo("WSConto3ListInvoices", "invoiceSupport: " + invoice.getInvoiceSupport());
			} else {
				Utils.logDebug("WSConto3ListInvoices", "invoiceSupport property not found");
			}
			if (soapObject.g("pbaInvoiceNumber") && soapObject.e("pbaInvoiceNumber") instanceof org.d.a.k) {
				String wsResult = soapObject.f("pbaInvoiceNumber");
				invoice.setPbaInvoiceNumber(Long.parseLong(wsResult));
				Utils.logInfo("WSConto3ListInvoices", "pbaInvoiceNumber: " + invoice.getPbaInvoiceNumber());
			} else {
				Utils.logDebug("WSConto3ListInvoices", "pbaInvoiceNumber property not found");
			}
			if (soapObject.g("svInvoiceId") && soapObject.e("svInvoiceId") instanceof org.d.a.k) {
				String wsResult = soapObject.f("svInvoiceId");
				invoice.setSvInvoiceId(Long.parseLong(wsResult));
				Utils.logInfo("WSConto3ListInvoices", "svInvoiceId: " + invoice.getSvInvoiceId());
			} else {
				Utils.logDebug("WSConto3ListInvoices", "svInvoiceId property not found");
			}
			if (soapObject.g("scheduleId") && soapObject.e("scheduleId") instanceof org.d.a.k) {
				String wsResult = soapObject.f("scheduleId");
				invoice.setScheduleId(Long.parseLong(wsResult));
				Utils.logInfo("WSConto3ListInvoices", "scheduleId: " + invoice.getScheduleId());
			} else {
				Utils.logDebug("WSConto3ListInvoices", "scheduleId property not found");
			}
			if (soapObject.g("emissionDate") && soapObject.e("emissionDate") instanceof org.d.a.k) {
				String wsResult = soapObject.f("emissionDate");
				Date date = DateUtils.parseDate(wsResult, "yyyy'-'MM'-'dd'T'HH':'mm':'SS'.'sss");
				invoice.setEmissionDate(date);
				Utils.logInfo("WSConto3ListInvoices", "emissionDate: " + invoice.getEmissionDate());
			} else {
				Utils.logDebug("WSConto3ListInvoices", "emissionDate property not found");
			}
			if (soapObject.g("paymentDueDate") && soapObject.e("paymentDueDate") instanceof org.d.a.k) {
				String wsResult = soapObject.f("paymentDueDate");
				Date date = DateUtils.parseDate(wsResult, "yyyy'-'MM'-'dd'T'HH':'mm':'SS'.'sss");
				invoice.setPaymentDueDate(date);
				Utils.logInfo("WSConto3ListInvoices", "paymentDueDate: " + invoice.getPaymentDueDate());
			} else {
				Utils.logDebug("WSConto3ListInvoices", "paymentDueDate property not found");
			}
			if (soapObject.g("invoiceAmount") && soapObject.e("invoiceAmount") instanceof org.d.a.k) {
				String wsResult = soapObject.f("invoiceAmount");
				// Double.parseDouble accepts "12.50" but throws NumberFormatException on a comma
				// decimal such as "12,50".
				invoice.setInvoiceAmount(Double.parseDouble(wsResult));
				Utils.logInfo("WSConto3ListInvoices", "invoiceAmount: " + invoice.getInvoiceAmount());
			} else {
				Utils.logDebug("WSConto3ListInvoices", "invoiceAmount property not found");
			}
			if (soapObject.g("invoiceOpenAmount") && soapObject.e("invoiceOpenAmount") instanceof org.d.a.k) {
				String wsResult = soapObject.f("invoiceOpenAmount");
				invoice.setInvoiceOpenAmount(Double.parseDouble(wsResult));
				Utils.logInfo("WSConto3ListInvoices", "invoiceOpenAmount: " + invoice.getInvoiceOpenAmount());
			} else {
				Utils.logDebug("WSConto3ListInvoices", "invoiceOpenAmount property not found");
			}
			if (soapObject.g("fromDate") && soapObject.e("fromDate") instanceof org.d.a.k) {
				String wsResult = soapObject.f("fromDate");
				Date date = DateUtils.parseDate(wsResult, "yyyy'-'MM'-'dd'T'HH':'mm':'SS'.'sss");
				invoice.setFromDate(date);
				Utils.logInfo("WSConto3ListInvoices", "fromDate: " + invoice.getFromDate());
			} else {
				Utils.logDebug("WSConto3ListInvoices", "fromDate property not found");
			}
			if (soapObject.g("toDate") && soapObject.e("toDate") instanceof org.d.a.k) {
				String wsResult = soapObject.f("toDate");
				Date date = DateUtils.parseDate(wsResult, "yyyy'-'MM'-'dd'T'HH':'mm':'SS'.'sss");
				invoice.setToDate(date);
				Utils.logInfo("WSConto3ListInvoices", "toDate: " + invoice.getToDate());
			} else {
				Utils.logDebug("WSConto3ListInvoices", "toDate property not found");
			}
			if (soapObject.g("invoiceType") && soapObject.e("invoiceType") instanceof org.d.a.k) {
				String wsResult = soapObject.f("invoiceType");
				invoice.setInvoiceType(Integer.parseInt(wsResult));
				Utils.logInfo("WSConto3ListInvoices", "invoiceType: " + invoice.getInvoiceType());
			} else {
				Utils.logDebug("WSConto3ListInvoices", "invoiceType property not found");
			}
			if (soapObject.g("trafficDetail") && soapObject.e("trafficDetail") instanceof org.d.a.k) {
				String wsResult = soapObject.f("trafficDetail");
				invoice.setTrafficDetail(Integer.parseInt(wsResult));
				Utils.logInfo("WSConto3ListInvoices", "trafficDetail: " + invoice.getTrafficDetail());
			} else {
				Utils.logDebug("WSConto3ListInvoices", "trafficDetail property not found");
			}
			if (soapObject.g("paymentStatus") && soapObject.e("paymentStatus") instanceof org.d.a.k) {
				String wsResult = soapObject.f("paymentStatus");
				// isPaid() becomes true only for "PAGATO" in any letter case.
				invoice.setPaidStatus(wsResult);
				Utils.logInfo("WSConto3ListInvoices", "paymentStatus: " + invoice.isPaid());
			} else {
				Utils.logDebug("WSConto3ListInvoices", "paymentStatus property not found");
			}
			
			if(soapObject.g("delinquent") && soapObject.e("delinquent") instanceof org.d.a.k)
			{
				String wsResult = soapObject.f("delinquent");
				// Only an exact "Y" makes delinquent true; "y" or "N" give false.
				invoice.setDelinquent(wsResult);
				Utils.logInfo("WSConto3ListInvoices", "delinquent: "+invoice.getDelinquent());
			}
			else{
				Utils.logDebug("WSConto3ListInvoices", "delinquent property not found");
			}
			
			if(soapObject.g("paymentTryFromPortal") && soapObject.e("paymentTryFromPortal") instanceof org.d.a.k)
			{
				String wsResult = soapObject.f("paymentTryFromPortal");
				invoice.setPaymentTryFromPortal(wsResult);
				Utils.logInfo("WSConto3ListInvoices", "paymentTryFromPortal: "+invoice.getPaymentTryFromPortal());
			}
			else{
				Utils.logDebug("WSConto3ListInvoices", "paymentTryFromPortal property not found");
			}
			
			// This block must stay after the delinquent block. When canPay is absent but
			// delinquent is present, the value parsed above is overwritten with false. Example:
			// delinquent "Y" with no canPay ends as getDelinquent() false.
			if(soapObject.g("canPay") && soapObject.e("canPay") instanceof org.d.a.k)
			{
				final String wsResult = soapObject.f("canPay");
				invoice.setCanPay(wsResult);
				Utils.logInfo("WSConto3ListInvoices", "canPay: "+invoice.isCanPay());
			}
			else if(soapObject.g("delinquent") && soapObject.e("delinquent") instanceof org.d.a.k)
			{
				// no canPay in the response: the delinquent flag is forced to N
				invoice.setDelinquent("N");
				Utils.logDebug("WSConto3ListInvoices", "canPay property not found delinquent forzato il valore a N");
			}
			else{
				// Neither field present: canPay stays false and delinquent stays null.
				Utils.logDebug("WSConto3ListInvoices", "canPay property not found");
			}
		}
		
		return invoice;
	}

}
