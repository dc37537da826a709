/*
 * Fetches the list of scheduled debits for a msisdn from a remote SOAP operation. parseResponse
 * stores the MsisdnRequest, calls invoke(), and turns each SoapObject of the reply into a
 * PaymentScheduleItem via parseSchedule, which reads nine keys one by one. Text values are copied
 * as strings, amount and scheduleNumber are parsed as numbers and debitDate as a Date, so a
 * malformed number stops the whole parse with an exception.
 */
package it.h3g.areaclienti3.remoteservice.account;

import android.content.Context;

import it.h3g.areaclienti3.R;
import it.h3g.areaclienti3.remoteservice.model.AuthenticatedSoapService;
import it.h3g.areaclienti3.remoteservice.model.BaseSoapService;
import it.h3g.areaclienti3.remoteservice.model.SoapMessageBase;
import it.h3g.areaclienti3.util.Utils;

import java.util.ArrayList;
import java.util.Vector;

import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;

/**
 * Retrieves the list of the scheduled debits
 */

public class RetrieveScheduleListService extends AuthenticatedSoapService {

	/**
	 * Set by parseResponse before invoke(); getPropertyValues reads it and throws
	 * NullPointerException while it is still null.
	 */
	private MsisdnRequest request = null;
	
	public RetrieveScheduleListService(Context appContext) {
		super(appContext);
	}

	@Override
	public String getMethodName() {
		// Endpoint values are string resources, looked up on each call.
		return context.getResources().getString(R.string.retrieve_schedule_list);
	}

	@Override
	public String getNamespace() {
		return context.getResources().getString(R.string.retrieve_schedule_list_namespace);
	}

	@Override
	public String getSoapAction() {
		return context.getResources().getString(R.string.retrieve_schedule_list_soap_action);
	}

	@Override
	public String getUrl() {
		return context.getResources().getString(R.string.retrieve_schedule_list_url);
	}

	@Override
	public ArrayList<String> getPropertyNames() {
		ArrayList<String> ret = new ArrayList<String>();
		// Single key, paired with the single msisdn value in getPropertyValues.
		ret.add(MsisdnRequest.msisdnKey());
		return ret;
	}

	@Override
	public ArrayList<Object> getPropertyValues() {
		ArrayList<Object> ret = new ArrayList<Object>();
		ret.add(request.getMsisdn());
		return ret;
	}

	/**
	 * The suppression covers the unchecked cast to Vector<SoapObject>; the element types are not checked.
	 */
	@SuppressWarnings("unchecked")
	public Vector<PaymentScheduleItem> parseResponse(SoapMessageBase request) throws Exception {
		// A request of another SoapMessageBase subclass throws ClassCastException here, before the
		// call.
		this.request = (MsisdnRequest)request;
		
		Vector<PaymentScheduleItem> ret = new Vector<PaymentScheduleItem>();
		Object response = invoke();
		// Same reply shapes as elsewhere: a Vector of SoapObject or a single j. Anything else, or null,
		// gives an empty Vector.
		if (response != null && response instanceof Vector<?>){
			Vector<SoapObject> scheduleList = (Vector<SoapObject>)response;
			if (scheduleList != null){
				for (SoapObject elem : scheduleList){
					PaymentScheduleItem result = parseSchedule(elem);
					// parseSchedule returns null only for a null element, so null entries in the
					// reply are skipped rather than added.
					if (result != null)
						ret.add(result);
				}
			}
		}
		else if (response != null && response instanceof org.ksoap2.serialization.SoapObject){
			// A lone SoapObject reply gives a Vector of one item.
			PaymentScheduleItem result = parseSchedule((org.ksoap2.serialization.SoapObject)response);
			if (result != null)
				ret.add(result);
		}
		
		return ret;
	}

	/**
	 * Retrieves a schedule
	 * @param des The deserialized object.
	 * @return The schedule, null otherwise
	 */
	private PaymentScheduleItem parseSchedule(org.ksoap2.serialization.SoapObject des) {
		// Returns null only for null input; otherwise it returns an item whose fields are set only
		// for keys found as SoapPrimitive values.
		PaymentScheduleItem result = null;
		if (des != null){
			result = new PaymentScheduleItem();
			// Each key is checked separately; a missing key or a non-SoapPrimitive value leaves that field
			// null.
			if (!des.hasProperty("number") || !(des.getProperty("number") instanceof SoapPrimitive))
				Utils.logDebug("WSConto3RetrieveScheduleList", "number property not found");
			else{
				// Text fields such as this one are copied unchanged; only amount, debitDate and
				// scheduleNumber are converted.
				result.setNumber(des.getPropertyAsString("number"));
				Utils.logInfo("WSConto3RetrieveScheduleList", "number: " + result.getNumber());
			}
			if (!des.hasProperty("amount") || !(des.getProperty("amount") instanceof SoapPrimitive))
				Utils.logDebug("WSConto3RetrieveScheduleList", "amount property not found");
			else{
				// Parsed with Double.parseDouble, so "12.50" becomes 12.5; text that is not a
				// number throws NumberFormatException, which leaves parseSchedule and aborts
				// parseResponse, discarding items already parsed.
				result.setAmount(Double.parseDouble((des.getPropertyAsString("amount"))));
				Utils.logInfo("WSConto3RetrieveScheduleList", "amount: " + result.getAmount());
			}
			if (!des.hasProperty("debitDate") || !(des.getProperty("debitDate") instanceof SoapPrimitive))
				Utils.logDebug("WSConto3RetrieveScheduleList", "debitDate property not found");
			else{
				// The text must follow the pattern's shape: a four-digit year, month and day
				// joined by dashes, a literal T, hours, minutes and seconds joined by colons, then
				// milliseconds after a dot, with no time-zone part.
				result.setDebitDate(BaseSoapService.parseDate(des.getPropertyAsString("debitDate"), "yyyy'-'MM'-'dd'T'HH':'mm':'ss'.'SSS" ));
				Utils.logInfo("WSConto3RetrieveScheduleList", "debitDate: " + result.getDebitDate());
			}
			if (!des.hasProperty("paymentStatus") || !(des.getProperty("paymentStatus") instanceof SoapPrimitive))
				Utils.logDebug("WSConto3RetrieveScheduleList", "paymentStatus property not found");
			else{
				result.setPaymentStatus((des.getPropertyAsString("paymentStatus")));
				Utils.logInfo("WSConto3RetrieveScheduleList", "paymentStatus: " + result.getPaymentStatus());
			}
			if (!des.hasProperty("paymentMethod") || !(des.getProperty("paymentMethod") instanceof SoapPrimitive))
				Utils.logDebug("WSConto3RetrieveScheduleList", "paymentMethod property not found");
			else{
				if (des.getPropertyAsString("paymentMethod") != null)
					result.setPaymentMethod((des.getPropertyAsString("paymentMethod")));
				Utils.logInfo("WSConto3RetrieveScheduleList", "paymentMethod: " + result.getPaymentMethod());
			}
			if (!des.hasProperty("scheduleStatus") || !(des.getProperty("scheduleStatus") instanceof SoapPrimitive))
				Utils.logDebug("WSConto3RetrieveScheduleList", "scheduleStatus property not found");
			else{
				result.setScheduleStatus((des.getPropertyAsString("scheduleStatus")));
				Utils.logInfo("WSConto3RetrieveScheduleList", "scheduleStatus: " + result.getScheduleStatus());
			}
			if (!des.hasProperty("scheduleNumber") || !(des.getProperty("scheduleNumber") instanceof SoapPrimitive))
				Utils.logDebug("WSConto3RetrieveScheduleList", "scheduleNumber property not found");
			else{
				// Parsed with Integer.parseInt, so "3" becomes 3, while "3.0" or an empty string
				// throws NumberFormatException and aborts the whole parse.
				result.setScheduleNumber(Integer.parseInt(des.getPropertyAsString("scheduleNumber")));
				Utils.logInfo("WSConto3RetrieveScheduleList", "scheduleNumber: " + result.getScheduleNumber());
			}
			if (!des.hasProperty("invoiceId") || !(des.getProperty("invoiceId") instanceof SoapPrimitive))
				Utils.logDebug("WSConto3RetrieveScheduleList", "invoiceId property not found");
			else{
				result.setInvoiceId((des.getPropertyAsString("invoiceId")));
				Utils.logInfo("WSConto3RetrieveScheduleList", "invoiceId: " + result.getInvoiceId());
			}
			if (!des.hasProperty("invoiceNo") || !(des.getProperty("invoiceNo") instanceof SoapPrimitive))
				Utils.logDebug("WSConto3RetrieveScheduleList", "invoiceNo property not found");
			else{
				result.setInvoiceNo((des.getPropertyAsString("invoiceNo")));
				Utils.logInfo("WSConto3RetrieveScheduleList", "invoiceNo: " + result.getInvoiceNo());
			}
		}
		return result;
	}

}
