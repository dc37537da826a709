/*
 * Fetches the tariff plan of one number from a SOAP operation and builds a TariffPlan from the
 * reply. execute stores the parameters, calls the inherited invoke, casts the reply to SoapObject
 * and passes it to parseTariffPlan, which reads each known property only when it is present. The
 * request sends a single msisdn property, and endpoint details come from Android string resources.
 * The nested handset offer is parsed by UsimRetrieveHandsetOfferRequest.parseResponse. params is
 * set only in execute and must be in place before the methods that read it run.
 */
package it.h3g.areaclienti3.remoteservice.usim;

import android.content.Context;

import it.h3g.areaclienti3.R;
import it.h3g.areaclienti3.remoteservice.model.AuthenticatedSoapService;
import it.h3g.areaclienti3.remoteservice.model.BaseSoapService;
import it.h3g.areaclienti3.remoteservice.model.SoapMessageBase;
import it.h3g.areaclienti3.util.Utils;

import org.ksoap2.serialization.SoapObject;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;

public class TariffPlanService extends AuthenticatedSoapService
{

	// local fields
	private TariffPlanParams params		= null;

	public TariffPlanService(Context context) {
		super(context);
	}

	/**
	 * Endpoint strings are read from resources on each call through the inherited context.
	 */
	@Override
	public String getMethodName() {
		return context.getResources().getString(R.string.WSUsimTariffPlan_MethodName);
	}

	@Override
	public String getNamespace() {
		return context.getResources().getString(R.string.WSUsimTariffPlan_NameSpace);
	}

	@Override
	public String getSoapAction() {
		return context.getResources().getString(R.string.WSUsimTariffPlan_SoapAction);
	}

	@Override
	public String getUrl() {
		return context.getResources().getString(R.string.WSUsimTariffPlan_Url);
	}

	/**
	 * Uses the number from the request parameters when present, otherwise the value the superclass
	 * provides.
	 */
	@Override
	protected String getMsisdn() {
		String msisdn = null;
		msisdn = params.getMsisdn();
		if(msisdn != null) {
			return msisdn;
		} else {
			return super.getMsisdn();
		}
	}

	@Override
	public ArrayList<String> getPropertyNames() {
		// Pairs by index with getPropertyValues; adding a property means adding its value at the
		// same position there.
		ArrayList<String> properties = new ArrayList<String>();
		properties.add(TariffPlanParams.msisdnKey());
		return properties;
	}

	@Override
	public ArrayList<Object> getPropertyValues() {
		ArrayList<Object> objValues = new ArrayList<Object>();
		objValues.add(this.params.getMsisdn());
		return objValues;
	}

	/**
	 * A null response yields a TariffPlan whose type is "Abbonamento" and whose other fields are
	 * null. Each property is checked with hasProperty and skipped silently when absent, so missing
	 * data leaves the defaults in place rather than failing. The checks are independent of each
	 * other, so their order does not affect the result.
	 */
	public static TariffPlan parseTariffPlan(SoapObject response) {

		TariffPlan tariffPlan  		= new TariffPlan();

		if(response != null) {

			/*
			 * START tariffPlan parsing
			 */

			if(response.hasProperty(tariffPlan.allInclusiveKey())) {
				Utils.logInfo("WSUsimRetrieveTariffPlan", "Processing " + tariffPlan.allInclusiveKey() + "...");
				// Boolean.valueOf gives true only for "true" in any case; "1", "yes" or an empty
				// string give false, so a reply that uses other spellings reads as false.
				tariffPlan.setAllInclusive(Boolean.valueOf(response.getPropertyAsString(tariffPlan.allInclusiveKey())));
				Utils.logInfo("WSUsimRetrieveTariffPlan", "...processed");
			}

			if(response.hasProperty(tariffPlan.assistanceProductKey())) {
				Utils.logInfo("WSUsimRetrieveTariffPlan", "Processing " + tariffPlan.assistanceProductKey() + "...");
				tariffPlan.setAssistanceProduct(response.getPropertyAsString(tariffPlan.assistanceProductKey()));
				Utils.logInfo("WSUsimRetrieveTariffPlan", "...processed");
			}

			if(response.hasProperty(tariffPlan.brandResellerKey())) {
				Utils.logInfo("WSUsimRetrieveTariffPlan", "Processing " + tariffPlan.brandResellerKey() + "...");
				tariffPlan.setBrandReseller(response.getPropertyAsString(tariffPlan.brandResellerKey()));
				Utils.logInfo("WSUsimRetrieveTariffPlan", "...processed");
			}

			if(response.hasProperty(tariffPlan.codeKey())) {
				Utils.logInfo("WSUsimRetrieveTariffPlan", "Processing " + tariffPlan.codeKey() + "...");
				tariffPlan.setCode(response.getPropertyAsString(tariffPlan.codeKey()));
				Utils.logInfo("WSUsimRetrieveTariffPlan", "...processed");
			}

			if(response.hasProperty(tariffPlan.dataCardKey())) {
				Utils.logInfo("WSUsimRetrieveTariffPlan", "Processing " + tariffPlan.dataCardKey() + "...");
				tariffPlan.setDataCard(Boolean.valueOf(response.getPropertyAsString(tariffPlan.dataCardKey())));
				Utils.logInfo("WSUsimRetrieveTariffPlan", "...processed");
			}

			if(response.hasProperty(tariffPlan.deviceOfferKey())) {
				Utils.logInfo("WSUsimRetrieveTariffPlan", "Processing " + tariffPlan.deviceOfferKey() + "...");
				tariffPlan.setDeviceOffer(response.getPropertyAsString(tariffPlan.deviceOfferKey()));
				Utils.logInfo("WSUsimRetrieveTariffPlan", "...processed");
			}

			if(response.hasProperty(tariffPlan.discountCodeKey())) {
				Utils.logInfo("WSUsimRetrieveTariffPlan", "Processing " + tariffPlan.discountCodeKey() + "...");
				tariffPlan.setDiscountCode(response.getPropertyAsString(tariffPlan.discountCodeKey()));
				Utils.logInfo("WSUsimRetrieveTariffPlan", "...processed");
			}

			if(response.hasProperty(tariffPlan.ethnicKey())) {
				Utils.logInfo("WSUsimRetrieveTariffPlan", "Processing " + tariffPlan.ethnicKey() + "...");
				tariffPlan.setEthnic(Boolean.valueOf(response.getPropertyAsString(tariffPlan.ethnicKey())));
				Utils.logInfo("WSUsimRetrieveTariffPlan", "...processed");
			}

			if(response.hasProperty(tariffPlan.freeUnitKey())) {
				Utils.logInfo("WSUsimRetrieveTariffPlan", "Processing " + tariffPlan.freeUnitKey() + "...");
				tariffPlan.setFreeUnit(Boolean.valueOf(response.getPropertyAsString(tariffPlan.freeUnitKey())));
				Utils.logInfo("WSUsimRetrieveTariffPlan", "...processed");
			}

			// parse handsetOffer
			if(response.hasProperty(tariffPlan.handsetOfferKey())) {
				Utils.logInfo("WSUsimRetrieveTariffPlan", "Processing " + tariffPlan.handsetOfferKey() + "...");
				// The nested element is cast to SoapObject before parsing, so a value of another type
				// throws ClassCastException here.
				tariffPlan.setHandsetOffer(UsimRetrieveHandsetOfferRequest.parseResponse((SoapObject)response.getProperty(tariffPlan.handsetOfferKey())));
				Utils.logInfo("WSUsimRetrieveTariffPlan", "...processed");
			}

			// A price that numberFormat cannot parse throws ParseException. The exception is
			// caught, its stack trace is logged at debug level between marker lines, price stays
			// null, and parsing goes on with the next property.
			if(response.hasProperty(tariffPlan.priceKey())) {
				Utils.logInfo("WSUsimRetrieveTariffPlan", "Processing " + tariffPlan.priceKey() + "...");
				try {
					Number numSeparatedPrice = numberFormat.parse(response.getPropertyAsString(tariffPlan.priceKey()));
					// The parsed Number is narrowed to float, which can lose precision for values
					// with many digits.
					tariffPlan.setPrice(Float.valueOf(numSeparatedPrice.floatValue()));

				} catch (ParseException e) {
					StackTraceElement[] stes = e.getStackTrace();

					Utils.logDebug("WSUsimRetrieveTariffPlan", ">>>>>>>>>>>>>>>>>>>>>");
					for(StackTraceElement ste : stes) {
						Utils.logDebug("WSUsimRetrieveTariffPlan", ste.toString());
					}
					Utils.logDebug("WSUsimRetrieveTariffPlan", "<<<<<<<<<<<<<<<<<<<<<");
				}
				Utils.logInfo("WSUsimRetrieveTariffPlan", "...processed");
			}

			if(response.hasProperty(tariffPlan.productCategoryKey())) {
				Utils.logInfo("WSUsimRetrieveTariffPlan", "Processing " + tariffPlan.productCategoryKey() + "...");
				tariffPlan.setProductCategory(response.getPropertyAsString(tariffPlan.productCategoryKey()));
				Utils.logInfo("WSUsimRetrieveTariffPlan", "...processed");
			}

			if(response.hasProperty(tariffPlan.tariffPlanActivationDateKey())) {
				Utils.logInfo("WSUsimRetrieveTariffPlan", "Processing " + tariffPlan.tariffPlanActivationDateKey() + "...");
				// The pattern expects a four-digit year, month and day, a literal T, then hours,
				// minutes, seconds and three digits of milliseconds; the quotes make the
				// separators literal.
				Date date = BaseSoapService.parseDate(response.getPropertyAsString(tariffPlan.tariffPlanActivationDateKey()), "yyyy'-'MM'-'dd'T'HH':'mm':'ss'.'SSS");
				tariffPlan.setTariffPlanActivationDate(date);
				Utils.logInfo("WSUsimRetrieveTariffPlan", "...processed");
			}

			if(response.hasProperty(tariffPlan.thresholdKey())) {
				Utils.logInfo("WSUsimRetrieveTariffPlan", "Processing " + tariffPlan.thresholdKey() + "...");
				tariffPlan.setThreshold(Boolean.valueOf(response.getPropertyAsString(tariffPlan.thresholdKey())));
				Utils.logInfo("WSUsimRetrieveTariffPlan", "...processed");
			}

			if(response.hasProperty(tariffPlan.typeKey())) {
				Utils.logInfo("WSUsimRetrieveTariffPlan", "Processing " + tariffPlan.typeKey() + "...");
				// The raw value goes through setType, so "prepaid" becomes "Ricaricabile" and
				// anything else becomes "Abbonamento".
				tariffPlan.setType(response.getPropertyAsString(tariffPlan.typeKey()));
				Utils.logInfo("WSUsimRetrieveTariffPlan", "...processed");
			}

			if(response.hasProperty(tariffPlan.usimActivationDateKey())) {
				Utils.logInfo("WSUsimRetrieveTariffPlan", "Processing " + tariffPlan.usimActivationDateKey() + "...");
				// Shares the timestamp pattern of the tariff plan activation date above.
				Date date = BaseSoapService.parseDate(response.getPropertyAsString(tariffPlan.usimActivationDateKey()), "yyyy'-'MM'-'dd'T'HH':'mm':'ss'.'SSS");
				tariffPlan.setUsimActivationDate(date);
				Utils.logInfo("WSUsimRetrieveTariffPlan", "...processed");
			}

			/*
             * END tariffPlan parsing
			 */

			/*
			 * START Consent parsing
			 */

			/*
			 * extract consent from employeeResellerFlagKey
			 */

			if(response.hasProperty(tariffPlan.consentKey())) {
				Utils.logInfo("WSUsimRetrieveTariffPlan", "Processing " + tariffPlan.consentKey() + "...");
				// Parsed like the boolean flags above: anything other than "true" in any case
				// becomes false.
				tariffPlan.setConsent(Boolean.valueOf(response.getPropertyAsString(tariffPlan.consentKey())));
				Utils.logInfo("WSUsimRetrieveTariffPlan", "...processed");
			}

			/*
			 * extract remarks from portfolioIdKey
			 */

			if(response.hasProperty(tariffPlan.remarksKey())) {
				Utils.logInfo("WSUsimRetrieveTariffPlan", "Processing " + tariffPlan.remarksKey() + "...");
				// The value is copied as-is, and an absent property leaves remarks null.
				tariffPlan.setRemarks(response.getPropertyAsString(tariffPlan.remarksKey()));
				Utils.logInfo("WSUsimRetrieveTariffPlan", "...processed");
			}

			/*
			 * END Consent parsing
			 */

		}

		return tariffPlan;
	}

	/**
	 * A params object of another class throws ClassCastException before any request is sent; a
	 * reply that is not a SoapObject throws after invoke returns.
	 */
	public Object execute(SoapMessageBase params) throws Exception {
		// decode input parameters
		this.params = 	(TariffPlanParams)params;

		// return result
		return parseTariffPlan((SoapObject)invoke());
	}
}
