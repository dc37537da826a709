/*
 * Fetches traffic data for the user from web services and returns it in Bundles under the key
 * "result". The summary and detail queries use the session's number and values from the input
 * Bundle, and wrap each response in a serializable data object. The extra-threshold query is
 * cached in ActionCache under a resolved URL. A cached Bundle is returned without a network call,
 * and a fresh one is saved only when it has no "error" key. Exceptions go to
 * Utils.handleException, and its Bundle becomes the result.
 */
package it.h3g.areaclienti3.remoteservice.action;

import android.content.Context;
import android.os.Bundle;

import it.h3g.areaclienti3.cache.ActionCache;
import it.h3g.areaclienti3.data.AccountList;
import it.h3g.areaclienti3.data.DetailInfo;
import it.h3g.areaclienti3.data.PrivacyEntry;
import it.h3g.areaclienti3.data.PrivacyEntryList;
import it.h3g.areaclienti3.remoteservice.model.BaseSoapService;
import it.h3g.areaclienti3.remoteservice.model.traffic.DetailHandler;
import it.h3g.areaclienti3.remoteservice.model.traffic.DetailRequest;
import it.h3g.areaclienti3.remoteservice.model.traffic.DetailResponse;
import it.h3g.areaclienti3.remoteservice.model.traffic.SummaryHandler;
import it.h3g.areaclienti3.remoteservice.model.traffic.SummaryRequest;
import it.h3g.areaclienti3.remoteservice.model.traffic.SummaryResponse;
import it.h3g.areaclienti3.remoteservice.trafficcost.TrafficQuery;
import it.h3g.areaclienti3.remoteservice.trafficcost.TrafficRecord;
import it.h3g.areaclienti3.remoteservice.trafficcost.UnbilledTrafficRequest;
import it.h3g.areaclienti3.util.HttpClientUtil;
import it.h3g.areaclienti3.util.ServiceUrls;
import it.h3g.areaclienti3.util.UserSession;
import it.h3g.areaclienti3.util.Utils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

public class TrafficDetailAction {
	
	private Context context;
	
	private Utils logger;
	
	private UserSession preferences;

	private ActionCache cache;

	private HttpClientUtil dataStore;

	public TrafficDetailAction(Context context)	{
		this.context = context;
		this.logger = new Utils(context);
		this.preferences = UserSession.getInstance(context);
		this.cache = new ActionCache(context);
		this.dataStore = new HttpClientUtil(context);
	}
	
	/**
	 * Builds an error result with code 3, returned when "proposition" is missing.
	 */
	private Bundle errorBundle() {
		Bundle result = new Bundle();
		result.putInt("error", 3);
		return result;
	}

	/**
	 * Sends the session number with the "dateFrom" and "dateTo" strings as given, and turns the
	 * summary response into an AccountList stored as a Serializable under "result".
	 */
	public Bundle getTrafficSummary(Bundle templateSearchParams) {
		Bundle result = new Bundle();
		SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
		SummaryHandler summaryHandler = new SummaryHandler(context);
		try {
			SummaryRequest summaryRequestData = new SummaryRequest();
			summaryRequestData.setMsisdn(this.preferences.getMsisdn());
			summaryRequestData.setDateFrom(templateSearchParams.getString("dateFrom"));
			summaryRequestData.setDateTo(templateSearchParams.getString("dateTo"));
			SummaryResponse summaryData = (SummaryResponse) summaryHandler.buildResponse(summaryRequestData);
			AccountList accountList = new AccountList(summaryData);
			result.putSerializable("result", accountList);
			
		} catch (Exception e) {
			result = logger.handleException(e, result);
		}
		return result;
	}

	/**
	 * Builds a detail request from the session number and the input Bundle's strings, then turns
	 * the response into a DetailInfo stored under "result".
	 */
	public Bundle getTrafficRows(Bundle templateSearchParams) {
		Bundle result = new Bundle();
		DetailHandler detailHandler = new DetailHandler(context);
		try {
			DetailRequest detailRequestData = new DetailRequest();
			detailRequestData.setMsisdn(this.preferences.getMsisdn());
			detailRequestData.setDateFrom(templateSearchParams.getString("dateFrom"));
			detailRequestData.setDescriptionLevel1(templateSearchParams.getString("dateTo"));
			detailRequestData.setType(templateSearchParams.getString("type"));
			DetailResponse detailData = (DetailResponse) detailHandler.buildResponse(detailRequestData);
			DetailInfo detailInfo = new DetailInfo(detailData);
			// "rowType" defaults to "-1" when the input Bundle lacks it.
			detailInfo.setRowType(templateSearchParams.getString("rowType", "-1"));
			result.putSerializable("result", detailInfo);
		} catch (Exception e) {
			result = logger.handleException(e, result);
		}
		return result;
	}	

	/**
	 * "proposition" only gates the call: a null or empty value returns errorBundle with no cache
	 * or network access; otherwise it is not read again.
	 */
	public Bundle getExtraThreshold(Bundle params) {
		String proposition = params.getString("proposition");
		Bundle result;
		if(proposition == null || proposition.equals("")) {
			result = errorBundle();
		} else {
			// The key is resolved from a fixed action name and an empty profile, not from any
			// value in params, so calls with different numbers or dates share one cache entry.
			String url = ServiceUrls.resolveUrl("extraTresholdAction", "");
			result = cache.getBundle(url);
			if(result == null) {
				result = fetchExtraThreshold(params);
				// Error results are not saved, so the next call tries the service again instead of
				// reusing the failure.
				if(result != null && !result.containsKey("error")) {
					cache.saveBundle(url, result);	
				}
			}
			if(result != null) {
				// Both cached and freshly fetched results carry the cache key under "url".
				result.putString("url", url);
			}
		}
		return result;
	}
	
	private Bundle fetchExtraThreshold(Bundle params) {
    	Utils.logInfo("TrafficDetailAction", "WS extraThreshold start...");
    	Bundle result = new Bundle();

    	UnbilledTrafficRequest extraThresholdAction = new UnbilledTrafficRequest(context);
    	TrafficQuery trafficQuery = new TrafficQuery();
    	trafficQuery.setMsisdn(params.getString("msisdn"));
    	// The start and end dates must match "dd/MM/yyyy", and the query is fixed to traffic type
    	// "OUT" and "PERSONAL".
    	trafficQuery.setFromDate(BaseSoapService.parseDate(params.getString("startDate"), "dd/MM/yyyy"));
    	trafficQuery.setToDate(BaseSoapService.parseDate(params.getString("endDate"), "dd/MM/yyyy"));
    	trafficQuery.setTrafficType("OUT");
    	// A missing "aggregated" key reads as false.
    	trafficQuery.setAggregated(Boolean.valueOf(params.getBoolean("aggregated")));
    	trafficQuery.setPersonalOrCompany("PERSONAL");
    	
    	try { 
    		ArrayList<TrafficRecord> extraThresholdArrayList = (ArrayList<TrafficRecord>)extraThresholdAction.loadTraffic(trafficQuery);
            Bundle data = new Bundle();
            // The raw records are filtered into a PrivacyEntryList before being stored in the
            // sub-Bundle under "result".
            data.putSerializable("extraThresholdArrayList", toTrafficRecordList(extraThresholdArrayList));
            result.putBundle("result", data);
            Utils.logInfo("TrafficDetailAction", "...WS extraThreshold finish");
    	}
    	catch (Exception e) {
        	result = logger.handleException(e, result);
        }

    	return result;
    }

	/**
	 * Keeps only the records with no third aggregation level and copies their first two levels and
	 * charge into a PrivacyEntry; of three records where one has a level-3 value, two entries
	 * result.
	 */
	private PrivacyEntryList toTrafficRecordList(ArrayList<TrafficRecord> extraThresholdArrayList) {
		PrivacyEntryList privacyEntryList = new PrivacyEntryList();
		for (int i = 0; i < extraThresholdArrayList.size(); i++) {
			if(extraThresholdArrayList.get(i).getAggregationLevel3() == null) {
				privacyEntryList.add(new PrivacyEntry(extraThresholdArrayList.get(i).getAggregationLevel1(), extraThresholdArrayList.get(i).getAggregationLevel2(), extraThresholdArrayList.get(i).getCharge()));
			}
		}
		return privacyEntryList;
	}
}
