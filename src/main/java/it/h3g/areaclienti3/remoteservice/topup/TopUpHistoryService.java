/*
 * Requests a subscriber's top-up history from a SOAP service and converts the reply into a Vector
 * of TopUpHistoryEntry. parseResponse stores the TopUpHistoryRequest in the request field before
 * it calls invoke(). getPropertyValues reads msisdn from that field, paired by position with the
 * single key from getPropertyNames. The reply may be a Vector of records or a single record, and
 * both forms become one list. Each element goes through parseHistoryEntry, which copies every
 * field that is present and logs a debug line for each one that is absent.
 */
package it.h3g.areaclienti3.remoteservice.topup;

import android.content.Context;

import it.h3g.areaclienti3.R;
import it.h3g.areaclienti3.remoteservice.model.AuthenticatedSoapService;
import it.h3g.areaclienti3.remoteservice.model.BaseSoapService;
import it.h3g.areaclienti3.remoteservice.model.SoapMessageBase;
import it.h3g.areaclienti3.util.Utils;

import java.util.ArrayList;
import java.util.Vector;

import org.ksoap2.serialization.SoapObject;

public class TopUpHistoryService extends AuthenticatedSoapService {
	/**
	 * Set by parseResponse and read by getPropertyValues; stays null until the first parseResponse
	 * call.
	 */
	private TopUpHistoryRequest request = null;

	public TopUpHistoryService(Context context){
		super (context);
	}

	@Override
	public String getMethodName(){
		 return context.getResources().getString(R.string.ws_topup_dotopuphistory_methodname); 
	}
	
	@Override
	public String getNamespace(){
		 return context.getResources().getString(R.string.ws_topup_dotopuphistory_namespace); 
	}
	
	@Override
	public String getSoapAction(){
		 return context.getResources().getString(R.string.ws_topup_dotopuphistory_soapaction); 
	}

	@Override
	public String getUrl(){
		 return context.getResources().getString(R.string.ws_topup_dotopuphistory_url);
	}

	@Override
	public ArrayList<String> getPropertyNames() {
		ArrayList<String> props = new ArrayList<String>();
		props.add(TopUpHistoryRequest.getMsisdnKey());
		return props;
	}

	@Override
	public ArrayList<Object> getPropertyValues() {
		ArrayList<Object> values = new ArrayList<Object>();
		// Throws NullPointerException if parseResponse has not yet stored a request.
		values.add(request.getMsisdn());
		return values;
	}

	/**
	 * Returns null for a null element. Otherwise it returns an entry that has only the present
	 * elements filled in. Numbers and dates are parsed here, so malformed text throws an exception
	 * out through parseResponse.
	 */
	private TopUpHistoryEntry parseHistoryEntry(SoapObject obj) {
		TopUpHistoryEntry entry = new TopUpHistoryEntry();
		// Reused for each field in turn. It only holds the text of the element currently being
		// read.
		String tmpStr = "";
		if (obj != null) {
			if(!obj.hasProperty("channel")) {
				Utils.logDebug("WSTopUpDoTopUpHistory", ("channel property not found"));
			} else {
				tmpStr = obj.getPropertyAsString("channel");
				// Integer.parseInt throws NumberFormatException on text such as "1.0" or an empty
				// value, and nothing here catches it.
				entry.setChannel(Integer.valueOf(Integer.parseInt(tmpStr)));
				Utils.logInfo("WSTopUpDoTopUpHistory", "channel: " + entry.getChannel());
			}

			if(!obj.hasProperty("sourceMsisdn")) {
				Utils.logDebug("WSTopUpDoTopUpHistory", ("sourceMsisdn property not found"));
			} else {
				tmpStr = obj.getPropertyAsString("sourceMsisdn");
				entry.setSourceMsisdn(tmpStr);
				Utils.logInfo("WSTopUpDoTopUpHistory", "sourceMsisdn: " + entry.getSourceMsisdn());
			}

			if(!obj.hasProperty("scratchType")) {
				Utils.logDebug("WSTopUpDoTopUpHistory", ("scratchType property not found"));
			} else {
				tmpStr = obj.getPropertyAsString("scratchType");
				entry.setScratchType(Integer.valueOf(Integer.parseInt(tmpStr)));
				Utils.logInfo("WSTopUpDoTopUpHistory", "scratchType: " + entry.getScratchType());
			}

			if(!obj.hasProperty("burnType")) {
				Utils.logDebug("WSTopUpDoTopUpHistory", ("burnType property not found"));
			} else {
				tmpStr = obj.getPropertyAsString("burnType");
				entry.setBurnType(tmpStr);
				Utils.logInfo("WSTopUpDoTopUpHistory", "burnType: " + entry.getBurnType());
			}

			if(!obj.hasProperty("amount")) {
				Utils.logDebug("WSTopUpDoTopUpHistory", ("amount property not found"));
			} else {
				tmpStr = obj.getPropertyAsString("amount");
				// Float.parseFloat turns "10.50" into 10.5f; amounts are held as Float, so they
				// are binary approximations of the decimal text.
				entry.setAmount(Float.valueOf(Float.parseFloat(tmpStr)));
				Utils.logInfo("WSTopUpDoTopUpHistory", "amount: " + entry.getAmount());
			}
			if(!obj.hasProperty("powerAmount")) {
				Utils.logDebug("WSTopUpDoTopUpHistory", ("powerAmount property not found"));
			} else {
				tmpStr = obj.getPropertyAsString("powerAmount");
				entry.setPowerAmount(Float.valueOf(Float.parseFloat(tmpStr)));
				Utils.logInfo("WSTopUpDoTopUpHistory", "powerAmount: " + entry.getPowerAmount());
			}
			
			if(!obj.hasProperty("operationDate")) {
				Utils.logDebug("WSTopUpDoTopUpHistory", ("operationDate property not found"));
			} else {
				tmpStr = obj.getPropertyAsString("operationDate");
				// The pattern expects year-month-day, a literal T, hours, minutes and seconds, and
				// three-digit milliseconds. BaseSoapService.parseDate decides what happens to text
				// in any other form.
				entry.setOperationDate(BaseSoapService.parseDate(tmpStr, "yyyy'-'MM'-'dd'T'HH':'mm':'ss'.'SSS"));
				Utils.logInfo("WSTopUpDoTopUpHistory", "operationDate: " + entry.getOperationDate());
			}
							
			if(!obj.hasProperty("transactionId")) {
				Utils.logDebug("WSTopUpDoTopUpHistory", ("transactionId property not found"));
			} else {
				tmpStr = obj.getPropertyAsString("transactionId");
				entry.setTransactionId(tmpStr);
				Utils.logInfo("WSTopUpDoTopUpHistory", "transactionId: " + entry.getTransactionId());
			}
							
			if(!obj.hasProperty("powerPortaleAmount")) {
				Utils.logDebug("WSTopUpDoTopUpHistory", ("powerPortaleAmount property not found"));
			} else {
				tmpStr = obj.getPropertyAsString("powerPortaleAmount");
				entry.setPowerPortaleAmount(Float.valueOf(Float.parseFloat(tmpStr)));
				Utils.logInfo("WSTopUpDoTopUpHistory", "powerPortaleAmount: " + entry.getPowerPortaleAmount());
			}
							
			if(!obj.hasProperty("optionAmount")) {
				Utils.logDebug("WSTopUpDoTopUpHistory", ("optionAmount property not found"));
			} else {
				tmpStr = obj.getPropertyAsString("optionAmount");
				entry.setOptionAmount(Float.valueOf(Float.parseFloat(tmpStr)));
				Utils.logInfo("WSTopUpDoTopUpHistory", "optionAmount: " + entry.getOptionAmount());
			}

			if(!obj.hasProperty("expireDate")) {
				Utils.logDebug("WSTopUpDoTopUpHistory", ("expireDate property not found"));
			} else {
				// expireDate
				tmpStr = obj.getPropertyAsString("expireDate");
				entry.setExpireDate(BaseSoapService.parseDate(tmpStr, "yyyy'-'MM'-'dd'T'HH':'mm':'ss'.'SSS"));
				Utils.logInfo("WSTopUpDoTopUpHistory", "expireDate: " + entry.getExpireDate());
			}

			if(!obj.hasProperty("descrizioneExtra")) {
				Utils.logDebug("WSTopUpDoTopUpHistory", ("descrizioneExtra property not found"));
			} else {
				tmpStr = obj.getPropertyAsString("descrizioneExtra");
				entry.setDescrizioneExtra(tmpStr);
				Utils.logInfo("WSTopUpDoTopUpHistory", "descrizioneExtra: " + entry.getDescrizioneExtra());
			}
			if(!obj.hasProperty("extra")) {
				Utils.logDebug("WSTopUpDoTopUpHistory", ("extra property not found"));
			} else {
				tmpStr = obj.getPropertyAsString("extra");
				// Boolean.valueOf gives true only for "true" in any case, so "1" gives false.
				entry.setExtra(Boolean.valueOf(tmpStr).booleanValue());
				Utils.logInfo("WSTopUpDoTopUpHistory", "extra: " + entry.isExtra());
			}
			if(!obj.hasProperty("tipologiasenonscratchtype")) {
				Utils.logDebug("WSTopUpDoTopUpHistory", ("tipologiasenonscratchtype property not found"));
			} else {
				// The element tipologiasenonscratchtype is stored as nonScratchTypologies. When it
				// is absent, the field keeps its initial empty string.
				tmpStr = obj.getPropertyAsString("tipologiasenonscratchtype");
				entry.setNonScratchTypologies(tmpStr);
				Utils.logInfo("WSTopUpDoTopUpHistory", "tipologiasenonscratchtype: " + entry.getNonScratchTypologies());
			}
			
			if(!obj.hasProperty("modalitaricarica")) {
				Utils.logDebug("WSTopUpDoTopUpHistory", ("modalitaricarica property not found"));
			} else {
				// The element modalitaricarica is stored as rechargeMode. When it is absent, the
				// field keeps its initial empty string.
				tmpStr = obj.getPropertyAsString("modalitaricarica");
				entry.setRechargeMode(tmpStr);
				Utils.logInfo("WSTopUpDoTopUpHistory", "modalitaricarica: " + entry.getRechargeMode());
			}
			
			if(!obj.hasProperty("filter")) {
				Utils.logDebug("WSTopUpDoTopUpHistory", ("filter property not found"));
			} else {
				tmpStr = obj.getPropertyAsString("filter");
				entry.setFilter(Boolean.valueOf(tmpStr).booleanValue());
				Utils.logInfo("WSTopUpDoTopUpHistory", "filter: " + entry.isFilter());
			}
		} else {
			// A null element yields null, and parseResponse leaves it out of the result.
			entry = null;
		}
		return entry; 
	}

	/**
	 * The suppression covers the unchecked cast of the raw Vector below.
	 */
	@SuppressWarnings("unchecked")
	public Object parseResponse(SoapMessageBase result) throws Exception {
		request = (TopUpHistoryRequest)result;
		// Returned as is when the reply is null, so callers get an empty Vector rather than null.
		Vector<TopUpHistoryEntry> response = new Vector<TopUpHistoryEntry>();
		Vector<org.ksoap2.serialization.SoapObject> historyEntries = new Vector<org.ksoap2.serialization.SoapObject>();
		SoapObject obj = null;
		TopUpHistoryEntry entry;

		Object rawResponse = invoke();
		if (rawResponse != null) {
			// The service returns either a list of records or a single record
			if (rawResponse instanceof Vector) {
				// Unchecked cast. Each element is cast to SoapObject in the loop below, so an element of
				// another type throws ClassCastException there.
				historyEntries = (Vector<org.ksoap2.serialization.SoapObject>) rawResponse;
			} else if (rawResponse instanceof org.ksoap2.serialization.SoapObject) {
				// A single record is wrapped in the list so the loop below handles both reply
				// forms. A reply that is neither a Vector nor a SoapObject leaves the list empty
				// and yields an empty result.
				historyEntries.add((SoapObject) rawResponse);
			}
		} else {
			return response;						
		}
		
		for(Object historyEntry: historyEntries) {
			obj = (SoapObject)historyEntry;
			// These markers bracket the log lines of each entry, so the lines of one record can be
			// grouped.
			Utils.logInfo("WSTopUpDoTopUpHistory", "->->->->->->->->->->->->");
			entry = parseHistoryEntry(obj);
			// Null entries come from null elements and are skipped, so the result can be shorter
			// than the reply list.
			if (entry != null) {
				response.add(entry);
			}
			Utils.logInfo("WSTopUpDoTopUpHistory", "<-<-<-<-<-<-<-<-<-<-<-<-");
		}
		
		return response;
	}
}
