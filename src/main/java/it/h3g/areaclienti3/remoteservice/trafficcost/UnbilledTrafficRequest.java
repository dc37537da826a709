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

import org.d.a.j;

/**
 * SOAP call that fetches unbilled traffic. loadTraffic stores the query in params, calls invoke(),
 * then turns the answer into a list of TrafficRecord.
 */
public class UnbilledTrafficRequest extends AuthenticatedSoapService {

	// parametri
	private TrafficQuery params = null;

	public UnbilledTrafficRequest(Context context) {
		super(context);
	}

	/* metodi */
	@Override
	public String getMethodName() {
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
		// The names here and the values in getPropertyValues are paired by position, so both lists
		// must keep the same order and length.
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
		// Reads params, which loadTraffic sets; before that it is null and the first get throws
		// NullPointerException.
		ArrayList<Object> propertyValues = new ArrayList<Object>();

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
	private TrafficRecord parseTrafficItem(j trafficItem) {
		// Always returns a new record, never null. A missing property is logged and its field
		// stays null. A null item gives a record with every field null.
		TrafficRecord trafficRecord;
		String methodPrefix = "WSInfoCostiRetrieveUnbilledTraffic";

		trafficRecord = new TrafficRecord();
		if (trafficItem != null) {
			// aggregationLevel1
			if (!trafficItem.g("aggregationLevel1")) {
				Utils.logDebug(methodPrefix,
						"aggregationLevel1 property not found");
			} else {
				trafficRecord.setAggregationLevel1(trafficItem
						.f("aggregationLevel1"));
				Utils.logInfo(methodPrefix,
						"aggregationLevel1: "
								+ trafficRecord.getAggregationLevel1());
			}
			// aggregationLevel2
			if (!trafficItem.g("aggregationLevel2")) {
				Utils.logDebug(methodPrefix,
						"aggregationLevel2 property not found");
			} else {
				trafficRecord.setAggregationLevel2(trafficItem
						.f("aggregationLevel2"));
				Utils.logInfo(methodPrefix,
						"aggregationLevel2: "
								+ trafficRecord.getAggregationLevel2());
			}
			// aggregationLevel3
			if (!trafficItem.g("aggregationLevel3")) {
				Utils.logDebug(methodPrefix,
						"aggregationLevel3 property not found");
			} else {
				trafficRecord.setAggregationLevel3(trafficItem
						.f("aggregationLevel3"));
				Utils.logInfo(methodPrefix,
						"aggregationLevel3: "
								+ trafficRecord.getAggregationLevel3());
			}
			// charge
			if (!trafficItem.g("charge")) {
				Utils.logDebug(methodPrefix, "charge property not found");
			} else {
				// A ParseException is caught here, so a bad charge leaves charge null and parsing
				// goes on.
				try {
					trafficRecord.setCharge(numberFormat.parse(
							trafficItem.f("charge")).doubleValue());
				} catch (ParseException e) {
					e.printStackTrace();
				}
				Utils.logInfo(methodPrefix,
						"charge: " + trafficRecord.getCharge());
			}
			// duration
			if (!trafficItem.g("duration")) {
				Utils.logDebug(methodPrefix, "duration property not found");
			} else {
				// Long.valueOf, Integer.valueOf and Double.valueOf are not caught. A malformed
				// number throws NumberFormatException out of loadTraffic and ends the whole load.
				trafficRecord.setDuration(Long.valueOf(trafficItem
						.f("duration")));
				Utils.logInfo(methodPrefix,
						"duration: " + trafficRecord.getDuration());
			}
			// volume
			if (!trafficItem.g("volume")) {
				Utils.logDebug(methodPrefix, "volume property not found");
			} else {
				trafficRecord.setVolume(Long.valueOf(trafficItem.f("volume")));
				Utils.logInfo(methodPrefix,
						"volume: " + trafficRecord.getVolume());
			}
			// pulses
			if (!trafficItem.g("pulses")) {
				Utils.logDebug(methodPrefix, "pulses property not found");
			} else {
				trafficRecord.setPulses(Long.valueOf(trafficItem.f("pulses")));
				Utils.logInfo(methodPrefix,
						"pulses: " + trafficRecord.getPulses());
			}
			// chargeDate
			if (!trafficItem.g("chargeDate")) {
				Utils.logDebug(methodPrefix, "chargeDate property not found");
			} else {
				trafficRecord.setChargeDate(BaseSoapService.parseDate(
						trafficItem.f("chargeDate"),
						"yyyy'-'MM'-'dd'T'HH':'mm':'SS'.'sss"));
				Utils.logInfo(methodPrefix,
						"chargeDate: " + trafficRecord.getChargeDate());
			}
			// slFlag
			if (!trafficItem.g("slFlag")) {
				Utils.logDebug(methodPrefix, "slFlag property not found");
			} else {
				trafficRecord.setSlFlag(trafficItem.f("slFlag"));
				Utils.logInfo(methodPrefix,
						"slFlag: " + trafficRecord.getSlFlag());
			}
			// totalAmount
			if (!trafficItem.g("totalAmount")) {
				Utils.logDebug(methodPrefix, "totalAmount property not found");
			} else {
				trafficRecord.setTotalAmount(Double.valueOf(trafficItem
						.f("totalAmount")));
				Utils.logInfo(methodPrefix,
						"totalAmount: " + trafficRecord.getTotalAmount());
			}
			// quantity
			if (!trafficItem.g("quantity")) {
				Utils.logDebug(methodPrefix, "quantity property not found");
			} else {
				trafficRecord.setQuantity(Long.valueOf(trafficItem
						.f("quantity")));
				Utils.logInfo(methodPrefix,
						"quantity: " + trafficRecord.getQuantity());
			}
			// invoiceText
			if (!trafficItem.g("invoiceText")) {
				Utils.logDebug(methodPrefix, "invoiceText property not found");
			} else {
				trafficRecord.setInvoiceText(trafficItem.f("invoiceText"));
				Utils.logInfo(methodPrefix,
						"invoiceText: " + trafficRecord.getInvoiceText());
			}
			// trafficType
			if (!trafficItem.g("trafficType")) {
				Utils.logDebug(methodPrefix, "trafficType property not found");
			} else {
				trafficRecord.setTrafficType(Integer.valueOf(trafficItem
						.f("trafficType")));
				Utils.logInfo(methodPrefix,
						"trafficType: " + trafficRecord.getTrafficType());
			}
			// level
			if (!trafficItem.g("level")) {
				Utils.logDebug(methodPrefix, "level property not found");
			} else {
				trafficRecord.setLevel(Integer.valueOf(trafficItem.f("level")));
				Utils.logInfo(methodPrefix, "level: " + trafficRecord.getLevel());
			}
			// uid
			if (!trafficItem.g("uid")) {
				Utils.logDebug(methodPrefix, "uid property not found");
			} else {
				trafficRecord.setUid(Integer.valueOf(trafficItem.f("uid")));
				Utils.logInfo(methodPrefix, "uid: " + trafficRecord.getUid());
			}
			// callerMsisdn
			if (!trafficItem.g("callerMsisdn")) {
				Utils.logDebug(methodPrefix, "callerMsisdn property not found");
			} else {
				trafficRecord.setCallerMsisdn(trafficItem.f("callerMsisdn"));
				Utils.logInfo(methodPrefix,
						"callerMsisdn: " + trafficRecord.getCallerMsisdn());
			}
			// recipientMsisdn
			if (!trafficItem.g("recipientMsisdn")) {
				Utils.logDebug(methodPrefix,
						"recipientMsisdn property not found");
			} else {
				trafficRecord
						.setRecipientMsisdn(trafficItem.f("recipientMsisdn"));
				Utils.logInfo(methodPrefix,
						"recipientMsisdn: "
								+ trafficRecord.getRecipientMsisdn());
			}
			// fuMonetaryCost
			if (!trafficItem.g("fuMonetaryCost")) {
				Utils.logDebug(methodPrefix, "fuMonetaryCost property not found");
			} else {
				trafficRecord
						.setFuMonetaryCost(Double.valueOf(trafficItem.f("fuMonetaryCost")));
				Utils.logInfo(methodPrefix,
						"fuMonetaryCost: "
								+ trafficRecord.getFuMonetaryCost());
			}
			// kz
			if (!trafficItem.g("kz")) {
				Utils.logDebug(methodPrefix, "kz property not found");
			} else {
				// Boolean.valueOf gives true only for "true" in any case; any other text,
				// including empty, gives false.
				trafficRecord
						.setKz(Boolean.valueOf(trafficItem.f("kz")));
				Utils.logInfo(methodPrefix,
						"kz: "
								+ trafficRecord.getKz());
			}
			// sessionId
			if (!trafficItem.g("sessionId")) {
				Utils.logDebug(methodPrefix, "sessionId property not found");
			} else {
				trafficRecord.setSessionId(trafficItem.f("sessionId"));
				Utils.logInfo(methodPrefix,
						"sessionId: " + trafficRecord.getSessionId());
			}
			// limitFlag
			if (!trafficItem.g("limitFlag")) {
				Utils.logDebug(methodPrefix, "limitFlag property not found");
			} else {
				trafficRecord
						.setLimitFlag(Boolean.valueOf(trafficItem.f("limitFlag")));
				Utils.logInfo(methodPrefix,
						"limitFlag: "
								+ trafficRecord.getLimitFlag());
			}
			// maxitemexceeded
			if (!trafficItem.g("maxitemexceeded")) {
				Utils.logDebug(methodPrefix, "maxitemexceeded property not found");
			} else {
				trafficRecord
						.setMaxitemexceeded(Boolean.valueOf(trafficItem
								.f("maxitemexceeded")));
				Utils.logInfo(methodPrefix,
						"maxitemexceeded: "
								+ trafficRecord.getMaxitemexceeded());
			}
			// mccMnc
			if (!trafficItem.g("mccMnc")) {
				Utils.logDebug(methodPrefix, "mccMnc property not found");
			} else {
				trafficRecord.setMccMnc(trafficItem.f("mccMnc"));
				Utils.logInfo(methodPrefix,
						"mccMnc: " + trafficRecord.getSessionId());
			}
			// carrier
			if (!trafficItem.g("carrier")) {
				Utils.logDebug(methodPrefix, "carrier property not found");
			} else {
				trafficRecord.setCarrier(trafficItem.f("carrier"));
				Utils.logInfo(methodPrefix,
						"carrier: " + trafficRecord.getCarrier());
			}
		}

		return trafficRecord;
	}

	/* richiesta */
	public Object loadTraffic(SoapMessageBase soapMessage) throws Exception {

		// Stored before invoke() because getPropertyValues reads params. A message that is not a
		// TrafficQuery throws ClassCastException here.
		params = (TrafficQuery) soapMessage;

		Object unbilledTrafficResult;
		ArrayList<TrafficRecord> trafficRecordList = new ArrayList<TrafficRecord>();
		TrafficRecord trafficRecord;

		unbilledTrafficResult = invoke();

		// the service answers with a list of items or with a single item
		if (unbilledTrafficResult != null
				&& unbilledTrafficResult instanceof Vector<?>) {
			@SuppressWarnings("unchecked")
			Vector<j> vTrafficItems = (Vector<j>) unbilledTrafficResult;
			for (j trafficItem : vTrafficItems) {
				Utils.logInfo("WSInfoCostiRetrieveUnbilledTraffic", "->->->->->->->->->->->->");
				trafficRecord = parseTrafficItem(trafficItem);
				if (trafficRecord != null) {
					// Items whose aggregationLevel1 is still null are dropped, e.g. items without
					// that property or null items in the Vector.
					if (trafficRecord.getAggregationLevel1() != null) {
						trafficRecordList.add(trafficRecord);
					}
				}
				Utils.logInfo("WSInfoCostiRetrieveUnbilledTraffic", "<-<-<-<-<-<-<-<-<-<-<-<-");
			}
		} else if (unbilledTrafficResult instanceof j) {
			trafficRecord = parseTrafficItem((j) unbilledTrafficResult);
			if (trafficRecord != null) {
				if (trafficRecord.getAggregationLevel1() != null) {
					trafficRecordList.add(trafficRecord);
				}
			}
		}

		// Always a list, never null; empty when nothing usable came back.
		return trafficRecordList;
	}
}
