/*
 * Fetches roaming details for one country and builds a RoamingDetails from a reply that is read by
 * position rather than by name. parse stores the RoamingDetailsParams, calls the inherited
 * invoke(), and walks the reply slots. Complex slots go to parseOperator, parseTariff and
 * parseOperators, and each operator's options go through parseOptions and parseOption, which
 * reuses parseTariff. The three request properties pair the static key names with the stored
 * values in the same order.
 */
package it.h3g.areaclienti3.remoteservice.model.roaming;

import android.content.Context;

import it.h3g.areaclienti3.R;
import it.h3g.areaclienti3.remoteservice.model.AuthenticatedSoapService;
import it.h3g.areaclienti3.remoteservice.model.SoapMessageBase;

import java.util.ArrayList;
import java.util.Vector;

import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;

public class RoamingDetailsRequest extends AuthenticatedSoapService {

	/**
	 * Null until parse assigns it; getPropertyValues dereferences it.
	 */
	private RoamingDetailsParams params = null;

	public RoamingDetailsRequest(Context context) {
		super(context);
	}

	@Override
	public ArrayList<String> getPropertyNames() {
		ArrayList<String> params = new ArrayList<String>();
		params.add(RoamingDetailsParams.countryIdKey());
		params.add(RoamingDetailsParams.subscriptionKey());
		params.add(RoamingDetailsParams.propositionKey());
		return params;
	}

	@Override
	public ArrayList<Object> getPropertyValues() {
		ArrayList<Object> values = new ArrayList<Object>();
		values.add(this.params.getCountryId());
		values.add(this.params.getSubscription());
		values.add(this.params.getProposition());
		return values;
	}

	@Override
	public String getMethodName() {
		return context.getResources().getString(
				R.string.WSRoamingDetails_Methodname);
	}

	@Override
	public String getNamespace() {
		return context.getResources().getString(
				R.string.WSRoamingDetails_Namespace);
	}

	@Override
	public String getSoapAction() {
		return context.getResources().getString(
				R.string.WSRoamingDetails_SoapAction);

	}

	@Override
	public String getUrl() {
		return context.getResources().getString(R.string.WSRoamingDetails_URL);
	}

	/**
	 * Always returns a RoamingDetails, never null. A null reply, or one with fewer than 7 or more
	 * than 8 slots, leaves every field null. The cast of invoke()'s result to Vector throws
	 * ClassCastException for any other non-null type, such as a bare SoapObject.
	 */
	public Object parse(SoapMessageBase message) throws Exception {
		this.params = (RoamingDetailsParams) message;
		RoamingDetails result = new RoamingDetails();

		Vector<Object> objDataRow = (Vector<Object>) invoke();

		// the response is positional; with 7 elements the proposition and
		// subscription sit one slot earlier than with 8
		if (objDataRow != null && objDataRow.size() >= 7
				&& objDataRow.size() <= 8) {
			// Slot map for 8 elements: 0 country code, 1 country name, 2 country id, 3 operator, 4
			// tariff, 5 operators, 6 proposition, 7 subscription. For 7 elements, slot 5 holds
			// either the operators or the proposition, and slot 6 holds the subscription. A slot
			// of the wrong type is skipped, and its field stays null.
			for (int i = 0; i < objDataRow.size(); i++) {
				switch (i) {
				case 0:
					if (objDataRow.get(i) != null
							&& objDataRow.get(i) instanceof SoapPrimitive) {
						result.setCountryCode(((SoapPrimitive) objDataRow.get(i))
								.toString());
					}
					break;
				case 1:
					if (objDataRow.get(i) != null
							&& objDataRow.get(i) instanceof SoapPrimitive) {
						result.setCountryName(((SoapPrimitive) objDataRow.get(i))
								.toString());
					}
					break;
				case 2:
					if (objDataRow.get(i) != null
							&& objDataRow.get(i) instanceof SoapPrimitive) {
						result.setCountryIdValue(((SoapPrimitive) objDataRow.get(i))
								.toString());
					}
					break;
				case 3:
					if (objDataRow.get(i) != null
							&& objDataRow.get(i) instanceof SoapObject) {
						result.setOperator(parseOperator((SoapObject) objDataRow.get(i)));
					}
					break;
				case 4:
					if (objDataRow.get(i) != null
							&& objDataRow.get(i) instanceof SoapObject) {
						result.setTariff(parseTariff((SoapObject) objDataRow.get(i)));
					}
					break;
				case 5:
					// The choice is made by element type, not by size. An 8-element reply with a SoapPrimitive
					// value here also sets proposition, which slot 6 then overwrites when it holds
					// a SoapPrimitive value.
					if (objDataRow.get(i) != null) {
						if (objDataRow.get(i) instanceof SoapObject) {
							result.setOperators(parseOperators((SoapObject) objDataRow
									.get(i)));
						} else if (objDataRow.get(i) instanceof SoapPrimitive) {
							result.setProposition(((SoapPrimitive) objDataRow.get(i))
									.toString());
						}
					}
					break;
				case 6:
					if (objDataRow.get(i) != null
							&& objDataRow.get(i) instanceof SoapPrimitive) {
						// Example: a 7-slot reply with text in slots 5 and 6 takes the proposition
						// from slot 5 and the subscription from slot 6, while an 8-slot reply
						// takes the proposition from slot 6.
						if (objDataRow.size() == 8) {
							result.setProposition(((SoapPrimitive) objDataRow.get(i))
									.toString());
						} else if (objDataRow.size() == 7) {
							result.setSubscription(((SoapPrimitive) objDataRow.get(i))
									.toString());
						}
					}
					break;
				// Only reached in an 8-slot reply, because the loop stops at size minus one.
				case 7:
					if (objDataRow.get(i) != null
							&& objDataRow.get(i) instanceof SoapPrimitive) {
						result.setSubscription(((SoapPrimitive) objDataRow.get(i))
								.toString());
					}
					break;
				}
			}
		}
		return result;
	}

	/**
	 * Copies up to five tariff figures by name, and each absent name leaves its field null.
	 * getPropertySafely is called only after hasProperty succeeds, and toString turns whatever the
	 * property holds into text.
	 */
	private RoamingTariff parseTariff(SoapObject tariff) {
		RoamingTariff result = new RoamingTariff();

		if (tariff.hasProperty("callsInCountry")) {
			result.setCallsInCountry(tariff.getPropertySafely("callsInCountry").toString());
		}
		if (tariff.hasProperty("callsToItaly")) {
			result.setCallsToItaly(tariff.getPropertySafely("callsToItaly").toString());
		}
		if (tariff.hasProperty("callsReceived")) {
			result.setCallsReceived(tariff.getPropertySafely("callsReceived").toString());
		}
		if (tariff.hasProperty("SMS")) {
			result.setSms(tariff.getPropertySafely("SMS").toString());
		}
		if (tariff.hasProperty("internet")) {
			result.setInternet(tariff.getPropertySafely("internet").toString());
		}

		return result;
	}

	/**
	 * Reads operator fields by name, with the same present-only rule as parseTariff. The options
	 * property is cast to SoapObject and parsed as a list, so it must be a complex element. When
	 * it is absent, options stays null rather than becoming an empty list.
	 */
	private RoamingOperator parseOperator(SoapObject rOperator) {
		RoamingOperator result = new RoamingOperator();
		if (rOperator.hasProperty("operatorId")) {
			result.setOperatorId(rOperator.getPropertySafely("operatorId").toString());
		}
		if (rOperator.hasProperty("nameOperator")) {
			result.setOperatorName(rOperator.getPropertySafely("nameOperator").toString());
		}
		if (rOperator.hasProperty("serviceChiamate")) {
			result.setServiceCalls(rOperator.getPropertySafely("serviceChiamate").toString());
		}
		if (rOperator.hasProperty("serviceChiamate101")) {
			result.setServiceCalls101(rOperator.getPropertySafely("serviceChiamate101")
					.toString());
		}
		if (rOperator.hasProperty("serviceSMS")) {
			result.setServiceSms(rOperator.getPropertySafely("serviceSMS").toString());
		}
		if (rOperator.hasProperty("serviceInternet")) {
			result.setServiceInternet(rOperator.getPropertySafely("serviceInternet").toString());
		}
		if (rOperator.hasProperty("options")) {
			result.setOptions(parseOptions((SoapObject) rOperator.getProperty("options")));
		}

		return result;
	}

	/**
	 * Every child is cast to SoapObject and parsed as an operator. A zero loop bound gives an empty list,
	 * not null.
	 */
	private ArrayList<RoamingOperator> parseOperators(SoapObject roamingOperators) {
		ArrayList<RoamingOperator> operators = new ArrayList<RoamingOperator>();
		for (int i = 0; i < roamingOperators.getPropertyCount(); i++) {
			operators.add(parseOperator((SoapObject) roamingOperators.getProperty(i)));
		}
		return operators;
	}

	/**
	 * Same shape as parseOperators: every child must be a SoapObject or the cast throws
	 * ClassCastException. An options element with no children yields an empty list.
	 */
	private ArrayList<RoamingOption> parseOptions(SoapObject roamingOptions) {
		ArrayList<RoamingOption> options = new ArrayList<RoamingOption>();
		for (int i = 0; i < roamingOptions.getPropertyCount(); i++) {
			options.add(parseOption((SoapObject) roamingOptions.getProperty(i)));
		}
		return options;
	}

	/**
	 * Builds one option from its id, name and nested tariff, skipping any absent property. The
	 * tariff goes through parseTariff, so an option's tariff has the same fields as a country's
	 * tariff.
	 */
	private RoamingOption parseOption(SoapObject rOption) {
		RoamingOption result = new RoamingOption();
		if (rOption.hasProperty("optionId")) {
			result.setOptionId(rOption.getPropertySafely("optionId").toString());
		}
		if (rOption.hasProperty("optionName")) {
			result.setOptionName(rOption.getPropertySafely("optionName").toString());
		}
		if (rOption.hasProperty("tariff")) {
			result.setTariff(parseTariff((SoapObject) rOption.getProperty("tariff")));
		}
		return result;
	}
}
