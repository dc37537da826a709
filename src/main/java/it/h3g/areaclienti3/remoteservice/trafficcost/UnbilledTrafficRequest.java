/*
 * Calls the unbilled-traffic web service over SOAP and turns its answer into a list of
 * TrafficRecord objects. loadTraffic stores the incoming TrafficQuery in params and then calls the
 * inherited invoke(). The method name, namespace, action and URL come from string resources. The
 * parameter names and values come from getPropertyNames and getPropertyValues, which list the six
 * query fields in the same order. The answer, either a Vector of items or a single SoapObject,
 * goes item by item through parseTrafficItem, and only records whose aggregationLevel1 property
 * was present are returned.
 */
package it.h3g.areaclienti3.remoteservice.trafficcost;

import android.content.Context;

import it.h3g.areaclienti3.R;
import it.h3g.areaclienti3.util.Utils;
import it.h3g.areaclienti3.remoteservice.model.AuthenticatedSoapService;
import it.h3g.areaclienti3.remoteservice.model.BaseSoapService;
import it.h3g.areaclienti3.remoteservice.model.SoapMessageBase;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Vector;

import org.ksoap2.serialization.SoapObject;

public class UnbilledTrafficRequest extends AuthenticatedSoapService {

	// parametri
	private TrafficQuery params = null;

	public UnbilledTrafficRequest(Context context) {
		super(context);
	}

	/* metodi */
	@Override
	public String getMethodName() {
		// The endpoint settings are looked up from resources on every call, so each one depends on
		// the inherited context being non-null.
		return context.getResources().getString(R.string.ws_fn_trafficcost);
	}

	@Override
	public String getNamespace() {
		return context.getResources().getString(R.string.ws_namespace);
	}

	@Override
	public String getSoapAction() {
		return context.getResources().getString(R.string.ws_sa_trafficcost);
	}

	@Override
	public String getUrl() {
		return context.getResources().getString(R.string.ws_url_trafficcost);
	}

	// parametri
	@Override
	public ArrayList<String> getPropertyNames() {
		// A fresh list on each call, in a fixed order that getPropertyValues must follow index for
		// index. Adding or moving a parameter means changing both methods together.
		ArrayList<String> propertyNames = new ArrayList<String>();

		propertyNames.add(TrafficQuery.getMsisdnName());
		propertyNames.add(TrafficQuery.getFromDateName());
		propertyNames.add(TrafficQuery.getToDateName());
		propertyNames.add(TrafficQuery.getTrafficTypeName());
		propertyNames.add(TrafficQuery.getPersonalOrCompanyName()); // personal
																	// or
																	// company
		propertyNames.add(TrafficQuery.getAggregatedName());

		return propertyNames;
	}

	@Override
	public ArrayList<Object> getPropertyValues() {
		ArrayList<Object> propertyValues = new ArrayList<Object>();

		// Reads params, so calling this before loadTraffic has set it throws NullPointerException.
		// Each value may itself be null if the query left that field unset.
		propertyValues.add(params.getMsisdn());
		propertyValues.add(params.getFromDate());
		propertyValues.add(params.getToDate());
		propertyValues.add(params.getTrafficType());
		propertyValues.add(params.getPersonalOrCompany()); // personal or
															// company
		propertyValues.add(params.getAggregated());

		return propertyValues;
	}

	/* ausiliari */
	private TrafficRecord parseTrafficItem(SoapObject trafficItem) {
		// Builds a record from one answer item by checking each expected property by name. A
		// missing property is only logged at debug level and leaves that field null; a present one
		// is converted and logged. A null item yields a record with every field null.
		TrafficRecord trafficRecord;
		// Tag used for every log line of this parser.
		String methodPrefix = "WSInfoCostiRetrieveUnbilledTraffic";

		trafficRecord = new TrafficRecord();
		if (trafficItem != null) {
			// aggregationLevel1
			if (!trafficItem.hasProperty("aggregationLevel1")) {
				Utils.logDebug(methodPrefix,
						"aggregationLevel1 property not found");
			} else {
				trafficRecord.setAggregationLevel1(trafficItem
						.getPropertyAsString("aggregationLevel1"));
				Utils.logInfo(methodPrefix,
						"aggregationLevel1: "
								+ trafficRecord.getAggregationLevel1());
			}
			// aggregationLevel2
			if (!trafficItem.hasProperty("aggregationLevel2")) {
				Utils.logDebug(methodPrefix,
						"aggregationLevel2 property not found");
			} else {
				trafficRecord.setAggregationLevel2(trafficItem
						.getPropertyAsString("aggregationLevel2"));
				Utils.logInfo(methodPrefix,
						"aggregationLevel2: "
								+ trafficRecord.getAggregationLevel2());
			}
			// aggregationLevel3
			if (!trafficItem.hasProperty("aggregationLevel3")) {
				Utils.logDebug(methodPrefix,
						"aggregationLevel3 property not found");
			} else {
				trafficRecord.setAggregationLevel3(trafficItem
						.getPropertyAsString("aggregationLevel3"));
				Utils.logInfo(methodPrefix,
						"aggregationLevel3: "
								+ trafficRecord.getAggregationLevel3());
			}
			// charge
			if (!trafficItem.hasProperty("charge")) {
				Utils.logDebug(methodPrefix, "charge property not found");
			} else {
				try {
					// Charge goes through the inherited numberFormat rather than Double.valueOf.
					// If parsing fails, the stack trace is printed, charge stays null and the log
					// line shows null.
					trafficRecord.setCharge(numberFormat.parse(
							trafficItem.getPropertyAsString("charge")).doubleValue());
				} catch (ParseException e) {
					e.printStackTrace();
				}
				Utils.logInfo(methodPrefix,
						"charge: " + trafficRecord.getCharge());
			}
			// duration
			if (!trafficItem.hasProperty("duration")) {
				Utils.logDebug(methodPrefix, "duration property not found");
			} else {
				// Long.valueOf throws NumberFormatException on text that is not a whole number. It
				// is not caught here, so it leaves parseTrafficItem and loadTraffic, which
				// declares throws Exception. The same holds for the other Long, Integer and Double
				// conversions below.
				trafficRecord.setDuration(Long.valueOf(trafficItem
						.getPropertyAsString("duration")));
				Utils.logInfo(methodPrefix,
						"duration: " + trafficRecord.getDuration());
			}
			// volume
			if (!trafficItem.hasProperty("volume")) {
				Utils.logDebug(methodPrefix, "volume property not found");
			} else {
				trafficRecord.setVolume(Long.valueOf(trafficItem.getPropertyAsString("volume")));
				Utils.logInfo(methodPrefix,
						"volume: " + trafficRecord.getVolume());
			}
			// pulses
			if (!trafficItem.hasProperty("pulses")) {
				Utils.logDebug(methodPrefix, "pulses property not found");
			} else {
				trafficRecord.setPulses(Long.valueOf(trafficItem.getPropertyAsString("pulses")));
				Utils.logInfo(methodPrefix,
						"pulses: " + trafficRecord.getPulses());
			}
			// chargeDate
			if (!trafficItem.hasProperty("chargeDate")) {
				Utils.logDebug(methodPrefix, "chargeDate property not found");
			} else {
				// The pattern expects a four-digit year, month and day, a literal T, then hours,
				// minutes, seconds and milliseconds, with each separator quoted as a literal.
				trafficRecord.setChargeDate(BaseSoapService.parseDate(
						trafficItem.getPropertyAsString("chargeDate"),
						"yyyy'-'MM'-'dd'T'HH':'mm':'ss'.'SSS"));
				Utils.logInfo(methodPrefix,
						"chargeDate: " + trafficRecord.getChargeDate());
			}
			// slFlag
			if (!trafficItem.hasProperty("slFlag")) {
				Utils.logDebug(methodPrefix, "slFlag property not found");
			} else {
				trafficRecord.setSlFlag(trafficItem.getPropertyAsString("slFlag"));
				Utils.logInfo(methodPrefix,
						"slFlag: " + trafficRecord.getSlFlag());
			}
			// totalAmount
			if (!trafficItem.hasProperty("totalAmount")) {
				Utils.logDebug(methodPrefix, "totalAmount property not found");
			} else {
				trafficRecord.setTotalAmount(Double.valueOf(trafficItem
						.getPropertyAsString("totalAmount")));
				Utils.logInfo(methodPrefix,
						"totalAmount: " + trafficRecord.getTotalAmount());
			}
			// quantity
			if (!trafficItem.hasProperty("quantity")) {
				Utils.logDebug(methodPrefix, "quantity property not found");
			} else {
				trafficRecord.setQuantity(Long.valueOf(trafficItem
						.getPropertyAsString("quantity")));
				Utils.logInfo(methodPrefix,
						"quantity: " + trafficRecord.getQuantity());
			}
			// invoiceText
			if (!trafficItem.hasProperty("invoiceText")) {
				Utils.logDebug(methodPrefix, "invoiceText property not found");
			} else {
				trafficRecord.setInvoiceText(trafficItem.getPropertyAsString("invoiceText"));
				Utils.logInfo(methodPrefix,
						"invoiceText: " + trafficRecord.getInvoiceText());
			}
			// trafficType
			if (!trafficItem.hasProperty("trafficType")) {
				Utils.logDebug(methodPrefix, "trafficType property not found");
			} else {
				trafficRecord.setTrafficType(Integer.valueOf(trafficItem
						.getPropertyAsString("trafficType")));
				Utils.logInfo(methodPrefix,
						"trafficType: " + trafficRecord.getTrafficType());
			}
			// level
			if (!trafficItem.hasProperty("level")) {
				Utils.logDebug(methodPrefix, "level property not found");
			} else {
				trafficRecord.setLevel(Integer.valueOf(trafficItem.getPropertyAsString("level")));
				Utils.logInfo(methodPrefix, "level: " + trafficRecord.getLevel());
			}
			// uid
			if (!trafficItem.hasProperty("uid")) {
				Utils.logDebug(methodPrefix, "uid property not found");
			} else {
				trafficRecord.setUid(Integer.valueOf(trafficItem.getPropertyAsString("uid")));
				Utils.logInfo(methodPrefix, "uid: " + trafficRecord.getUid());
			}
			// callerMsisdn
			if (!trafficItem.hasProperty("callerMsisdn")) {
				Utils.logDebug(methodPrefix, "callerMsisdn property not found");
			} else {
				trafficRecord.setCallerMsisdn(trafficItem.getPropertyAsString("callerMsisdn"));
				Utils.logInfo(methodPrefix,
						"callerMsisdn: " + trafficRecord.getCallerMsisdn());
			}
			// recipientMsisdn
			if (!trafficItem.hasProperty("recipientMsisdn")) {
				Utils.logDebug(methodPrefix,
						"recipientMsisdn property not found");
			} else {
				trafficRecord
						.setRecipientMsisdn(trafficItem.getPropertyAsString("recipientMsisdn"));
				Utils.logInfo(methodPrefix,
						"recipientMsisdn: "
								+ trafficRecord.getRecipientMsisdn());
			}
			// fuMonetaryCost
			if (!trafficItem.hasProperty("fuMonetaryCost")) {
				Utils.logDebug(methodPrefix, "fuMonetaryCost property not found");
			} else {
				trafficRecord
						.setFuMonetaryCost(Double.valueOf(trafficItem.getPropertyAsString("fuMonetaryCost")));
				Utils.logInfo(methodPrefix,
						"fuMonetaryCost: "
								+ trafficRecord.getFuMonetaryCost());
			}
			// kz
			if (!trafficItem.hasProperty("kz")) {
				Utils.logDebug(methodPrefix, "kz property not found");
			} else {
				// Boolean.valueOf yields true only for "true" in any letter case. Any other text,
				// such as "1" or "yes", becomes false instead of failing. limitFlag and
				// maxitemexceeded are read the same way.
				trafficRecord
						.setKz(Boolean.valueOf(trafficItem.getPropertyAsString("kz")));
				Utils.logInfo(methodPrefix,
						"kz: "
								+ trafficRecord.getKz());
			}
			// sessionId
			if (!trafficItem.hasProperty("sessionId")) {
				Utils.logDebug(methodPrefix, "sessionId property not found");
			} else {
				trafficRecord.setSessionId(trafficItem.getPropertyAsString("sessionId"));
				Utils.logInfo(methodPrefix,
						"sessionId: " + trafficRecord.getSessionId());
			}
			// limitFlag
			if (!trafficItem.hasProperty("limitFlag")) {
				Utils.logDebug(methodPrefix, "limitFlag property not found");
			} else {
				trafficRecord
						.setLimitFlag(Boolean.valueOf(trafficItem.getPropertyAsString("limitFlag")));
				Utils.logInfo(methodPrefix,
						"limitFlag: "
								+ trafficRecord.getLimitFlag());
			}
			// maxitemexceeded
			if (!trafficItem.hasProperty("maxitemexceeded")) {
				Utils.logDebug(methodPrefix, "maxitemexceeded property not found");
			} else {
				trafficRecord
						.setMaxitemexceeded(Boolean.valueOf(trafficItem
								.getPropertyAsString("maxitemexceeded")));
				Utils.logInfo(methodPrefix,
						"maxitemexceeded: "
								+ trafficRecord.getMaxitemexceeded());
			}
			// mccMnc
			if (!trafficItem.hasProperty("mccMnc")) {
				Utils.logDebug(methodPrefix, "mccMnc property not found");
			} else {
				trafficRecord.setMccMnc(trafficItem.getPropertyAsString("mccMnc"));
				// This log line prints the raw property text, not the value stored in the record.
				Utils.logInfo(methodPrefix,
						"mccMnc: " + trafficItem.getPropertyAsString("mccMnc"));
			}
			// carrier
			if (!trafficItem.hasProperty("carrier")) {
				Utils.logDebug(methodPrefix, "carrier property not found");
			} else {
				trafficRecord.setCarrier(trafficItem.getPropertyAsString("carrier"));
				Utils.logInfo(methodPrefix,
						"carrier: " + trafficRecord.getCarrier());
			}
		}

		return trafficRecord;
	}

	/* richiesta */
	public Object loadTraffic(SoapMessageBase soapMessage) throws Exception {

		// The cast throws ClassCastException unless a TrafficQuery is passed. params is set before
		// invoke() so that getPropertyValues has a query to read.
		params = (TrafficQuery) soapMessage;

		Object unbilledTrafficResult;
		ArrayList<TrafficRecord> trafficRecordList = new ArrayList<TrafficRecord>();
		TrafficRecord trafficRecord;

		// Result of the inherited invoke(). This method handles a Vector of items or a single
		// SoapObject; a null result or any other type leaves the list empty.
		unbilledTrafficResult = invoke();

		// the service answers with a list of items or with a single item
		if (unbilledTrafficResult != null
				&& unbilledTrafficResult instanceof Vector<?>) {
			@SuppressWarnings("unchecked")
			Vector<SoapObject> vTrafficItems = (Vector<SoapObject>) unbilledTrafficResult;
			// Each element is cast to SoapObject as the loop assigns it, so an element of another
			// type throws ClassCastException here.
			for (SoapObject trafficItem : vTrafficItems) {
				// Arrow lines bracket each item's log output so the per-field lines can be grouped
				// by item.
				Utils.logInfo("WSInfoCostiRetrieveUnbilledTraffic", "->->->->->->->->->->->->");
				trafficRecord = parseTrafficItem(trafficItem);
				if (trafficRecord != null) {
					// aggregationLevel1 is non-null only when the item had that property, because
					// its setter turns null into "". Items without it, including a null item, are
					// dropped. For example, three items of which one lacks aggregationLevel1 give
					// a list of two.
					if (trafficRecord.getAggregationLevel1() != null) {
						trafficRecordList.add(trafficRecord);
					}
				}
				Utils.logInfo("WSInfoCostiRetrieveUnbilledTraffic", "<-<-<-<-<-<-<-<-<-<-<-<-");
			}
		} else if (unbilledTrafficResult instanceof SoapObject) {
			// A single item goes through the same parser and filter, giving a list of zero or one
			// record.
			trafficRecord = parseTrafficItem((SoapObject) unbilledTrafficResult);
			if (trafficRecord != null) {
				if (trafficRecord.getAggregationLevel1() != null) {
					trafficRecordList.add(trafficRecord);
				}
			}
		}

		// Always an ArrayList of TrafficRecord, possibly empty, even though the declared return
		// type is Object.
		return trafficRecordList;
	}
}
