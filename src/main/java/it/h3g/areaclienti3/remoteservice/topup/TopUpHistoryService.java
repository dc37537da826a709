package it.h3g.areaclienti3.remoteservice.topup;

import android.content.Context;

import it.h3g.areaclienti3.R;
import it.h3g.areaclienti3.remoteservice.model.AuthenticatedSoapService;
import it.h3g.areaclienti3.remoteservice.model.BaseSoapService;
import it.h3g.areaclienti3.remoteservice.model.SoapMessageBase;
import it.h3g.areaclienti3.util.Utils;

import java.util.ArrayList;
import java.util.Vector;

import org.d.a.j;

/**
 * Calls the top-up history SOAP operation for one MSISDN and returns a Vector of
 * TopUpHistoryEntry.
 */
public class TopUpHistoryService extends AuthenticatedSoapService {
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
		values.add(request.getMsisdn());
		return values;
	}

	/**
	 * Returns null for a null obj. Otherwise every key whose guard call returns false is only
	 * logged, and that field keeps its default.
	 */
	private TopUpHistoryEntry parseHistoryEntry(j obj) {
		TopUpHistoryEntry entry = new TopUpHistoryEntry();
		String tmpStr = "";
		if (obj != null) {
			if(!obj.g("channel")) {
				Utils.logDebug("WSTopUpDoTopUpHistory", ("channel property not found"));
			} else {
				tmpStr = obj.f("channel");
				// channel, scratchType and the four amounts are parsed as numbers. Non-numeric
				// text throws NumberFormatException, which aborts the whole parseResponse call.
				entry.setChannel(Integer.valueOf(Integer.parseInt(tmpStr)));
				Utils.logInfo("WSTopUpDoTopUpHistory", "channel: " + entry.getChannel());
			}

			if(!obj.g("sourceMsisdn")) {
				Utils.logDebug("WSTopUpDoTopUpHistory", ("sourceMsisdn property not found"));
			} else {
				tmpStr = obj.f("sourceMsisdn");
				entry.setSourceMsisdn(tmpStr);
				Utils.logInfo("WSTopUpDoTopUpHistory", "sourceMsisdn: " + entry.getSourceMsisdn());
			}

			if(!obj.g("scratchType")) {
				Utils.logDebug("WSTopUpDoTopUpHistory", ("scratchType property not found"));
			} else {
				tmpStr = obj.f("scratchType");
				entry.setScratchType(Integer.valueOf(Integer.parseInt(tmpStr)));
				Utils.logInfo("WSTopUpDoTopUpHistory", "scratchType: " + entry.getScratchType());
			}

			if(!obj.g("burnType")) {
				Utils.logDebug("WSTopUpDoTopUpHistory", ("burnType property not found"));
			} else {
				tmpStr = obj.f("burnType");
				entry.setBurnType(tmpStr);
				Utils.logInfo("WSTopUpDoTopUpHistory", "burnType: " + entry.getBurnType());
			}

			if(!obj.g("amount")) {
				Utils.logDebug("WSTopUpDoTopUpHistory", ("amount property not found"));
			} else {
				tmpStr = obj.f("amount");
				entry.setAmount(Float.valueOf(Float.parseFloat(tmpStr)));
				Utils.logInfo("WSTopUpDoTopUpHistory", "amount: " + entry.getAmount());
			}
			if(!obj.g("powerAmount")) {
				Utils.logDebug("WSTopUpDoTopUpHistory", ("powerAmount property not found"));
			} else {
				tmpStr = obj.f("powerAmount");
				entry.setPowerAmount(Float.valueOf(Float.parseFloat(tmpStr)));
				Utils.logInfo("WSTopUpDoTopUpHistory", "powerAmount: " + entry.getPowerAmount());
			}
			
			if(!obj.g("operationDate")) {
				Utils.logDebug("WSTopUpDoTopUpHistory", ("operationDate property not found"));
			} else {
				tmpStr = obj.f("operationDate");
				// The pattern expects a four-digit year, month and day, a literal T, then hours,
				// minutes, seconds and three millisecond digits, each separated as written in the
				// pattern.
				entry.setOperationDate(BaseSoapService.parseDate(tmpStr, "yyyy'-'MM'-'dd'T'HH':'mm':'ss'.'SSS"));
				Utils.logInfo("WSTopUpDoTopUpHistory", "operationDate: " + entry.getOperationDate());
			}
							
			if(!obj.g("transactionId")) {
				Utils.logDebug("WSTopUpDoTopUpHistory", ("transactionId property not found"));
			} else {
				tmpStr = obj.f("transactionId");
				entry.setTransactionId(tmpStr);
				Utils.logInfo("WSTopUpDoTopUpHistory", "transactionId: " + entry.getTransactionId());
			}
							
			if(!obj.g("powerPortaleAmount")) {
				Utils.logDebug("WSTopUpDoTopUpHistory", ("powerPortaleAmount property not found"));
			} else {
				tmpStr = obj.f("powerPortaleAmount");
				entry.setPowerPortaleAmount(Float.valueOf(Float.parseFloat(tmpStr)));
				Utils.logInfo("WSTopUpDoTopUpHistory", "powerPortaleAmount: " + entry.getPowerPortaleAmount());
			}
							
			if(!obj.g("optionAmount")) {
				Utils.logDebug("WSTopUpDoTopUpHistory", ("optionAmount property not found"));
			} else {
				tmpStr = obj.f("optionAmount");
				entry.setOptionAmount(Float.valueOf(Float.parseFloat(tmpStr)));
				Utils.logInfo("WSTopUpDoTopUpHistory", "optionAmount: " + entry.getOptionAmount());
			}

			if(!obj.g("expireDate")) {
				Utils.logDebug("WSTopUpDoTopUpHistory", ("expireDate property not found"));
			} else {
				// expireDate
				tmpStr = obj.f("expireDate");
				entry.setExpireDate(BaseSoapService.parseDate(tmpStr, "yyyy'-'MM'-'dd'T'HH':'mm':'ss'.'SSS"));
				Utils.logInfo("WSTopUpDoTopUpHistory", "expireDate: " + entry.getExpireDate());
			}

			if(!obj.g("descrizioneExtra")) {
				Utils.logDebug("WSTopUpDoTopUpHistory", ("descrizioneExtra property not found"));
			} else {
				tmpStr = obj.f("descrizioneExtra");
				entry.setDescrizioneExtra(tmpStr);
				Utils.logInfo("WSTopUpDoTopUpHistory", "descrizioneExtra: " + entry.getDescrizioneExtra());
			}
			if(!obj.g("extra")) {
				Utils.logDebug("WSTopUpDoTopUpHistory", ("extra property not found"));
			} else {
				tmpStr = obj.f("extra");
				// Boolean.valueOf gives true only for "true", ignoring case. Any other text,
				// including "1", gives false.
				entry.setExtra(Boolean.valueOf(tmpStr).booleanValue());
				Utils.logInfo("WSTopUpDoTopUpHistory", "extra: " + entry.isExtra());
			}
			if(!obj.g("tipologiasenonscratchtype")) {
				Utils.logDebug("WSTopUpDoTopUpHistory", ("tipologiasenonscratchtype property not found"));
			} else {
				tmpStr = obj.f("tipologiasenonscratchtype");
				entry.setNonScratchTypologies(tmpStr);
				Utils.logInfo("WSTopUpDoTopUpHistory", "tipologiasenonscratchtype: " + entry.getNonScratchTypologies());
			}
			
			if(!obj.g("modalitaricarica")) {
				Utils.logDebug("WSTopUpDoTopUpHistory", ("modalitaricarica property not found"));
			} else {
				tmpStr = obj.f("modalitaricarica");
				entry.setRechargeMode(tmpStr);
				Utils.logInfo("WSTopUpDoTopUpHistory", "modalitaricarica: " + entry.getRechargeMode());
			}
			
			if(!obj.g("filter")) {
				Utils.logDebug("WSTopUpDoTopUpHistory", ("filter property not found"));
			} else {
				tmpStr = obj.f("filter");
				entry.setFilter(Boolean.valueOf(tmpStr).booleanValue());
				Utils.logInfo("WSTopUpDoTopUpHistory", "filter: " + entry.isFilter());
			}
		} else {
			entry = null;
		}
		return entry; 
	}

	@SuppressWarnings("unchecked")
	public Object parseResponse(SoapMessageBase result) throws Exception {
		request = (TopUpHistoryRequest)result;
		Vector<TopUpHistoryEntry> response = new Vector<TopUpHistoryEntry>();
		Vector<org.d.a.j> historyEntries = new Vector<org.d.a.j>();
		j obj = null;
		TopUpHistoryEntry entry;

		Object rawResponse = invoke();
		if (rawResponse != null) {
			// The service returns either a list of records or a single record
			if (rawResponse instanceof Vector) {
				// Unchecked cast. Each element is cast to j in the loop below, so an element of
				// another type throws ClassCastException there.
				historyEntries = (Vector<org.d.a.j>) rawResponse;
			} else if (rawResponse instanceof org.d.a.j) {
				historyEntries.add((j) rawResponse);
			}
		} else {
			return response;						
		}
		
		for(Object historyEntry: historyEntries) {
			obj = (j)historyEntry;
			Utils.logInfo("WSTopUpDoTopUpHistory", "->->->->->->->->->->->->");
			entry = parseHistoryEntry(obj);
			// Skips the null that parseHistoryEntry returns for a null element, so the result may
			// hold fewer entries than the reply.
			if (entry != null) {
				response.add(entry);
			}
			Utils.logInfo("WSTopUpDoTopUpHistory", "<-<-<-<-<-<-<-<-<-<-<-<-");
		}
		
		return response;
	}
}
