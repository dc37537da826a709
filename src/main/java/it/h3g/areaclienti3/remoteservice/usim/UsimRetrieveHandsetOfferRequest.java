/*
 * Reads the handset offer linked to an msisdn through a SOAP call and converts the reply into a
 * HandsetOffer. Endpoint name, namespace, action and URL come from string resources through the
 * inherited context, and the request carries a single msisdn property. parseResponse checks each
 * expected element on its own, so any subset may be present. Text values are copied, dates go
 * through BaseSoapService.parseDate and amounts go through the inherited numberFormat. A failure
 * to parse an amount is logged as a stack trace and leaves that field null instead of stopping the
 * rest.
 */
package it.h3g.areaclienti3.remoteservice.usim;

import it.h3g.areaclienti3.R;
import it.h3g.areaclienti3.remoteservice.model.AuthenticatedSoapService;
import it.h3g.areaclienti3.remoteservice.model.BaseSoapService;
import it.h3g.areaclienti3.util.Utils;

import java.text.ParseException;
import java.util.ArrayList;

public class UsimRetrieveHandsetOfferRequest extends AuthenticatedSoapService {
	
	private HandsetOfferParams params;

    @Override
    public String getMethodName() { return context.getResources().getString(R.string.WS07_UsimRetrieveHandsetOffer); }

    @Override
    public String getNamespace() { return context.getResources().getString(R.string.WS07_UsimRetrieveHandsetOffer_namespace); }

    @Override
    public String getSoapAction() { return context.getResources().getString(R.string.WS07_UsimRetrieveHandsetOffer_SOAP_ACTION); }

    @Override
    public String getUrl() {
        return context.getResources().getString(R.string.WS07_UsimRetrieveHandsetOffer_URL);
    }

    /**
     * One name, matching the single value in getPropertyValues.
     */
    @Override
    public ArrayList<String> getPropertyNames() {
        ArrayList<String> properties = new ArrayList<String>();

        properties.add(MobilePhoneInfoParams.msisdnKey());

        return properties;
    }

    /**
     * Holds only the msisdn taken from params, in the same position as its name.
     */
    @Override
    public ArrayList<Object> getPropertyValues() {
        ArrayList<Object> values = new ArrayList<Object>();

        values.add(params.getMsisdn());

        return values;
    }

    /**
     * Returns a new HandsetOffer even for a null reply, in which case every field is null. Each
     * block first checks hasProperty, so absent elements are skipped without logging, and present
     * ones log an info line before conversion.
     */
    public static HandsetOffer parseResponse(org.ksoap2.serialization.SoapObject soapResponse) {
        HandsetOffer offer = new HandsetOffer();

        if (soapResponse != null) {
            if (soapResponse.hasProperty(offer.activationDateKey())) {
                Utils.logInfo("WSUsimRetrieveHandsetOffer", "Processing " + offer.activationDateKey() + "...");
                // All four dates use one pattern: year, month and day joined by dashes, a literal
                // T, then hours, minutes and seconds with colons and milliseconds after a dot.
                // What text that does not match yields is decided by parseDate.
                offer.setActivationDate(BaseSoapService.parseDate(soapResponse.getPropertyAsString(offer.activationDateKey()), "yyyy'-'MM'-'dd'T'HH':'mm':'ss'.'SSS"));
            }

            if (soapResponse.hasProperty(offer.codeKey())) {
                Utils.logInfo("WSUsimRetrieveHandsetOffer", "Processing " + offer.codeKey() + "...");
                offer.setCode(soapResponse.getPropertyAsString(offer.codeKey()));
            }

            if (soapResponse.hasProperty(offer.deviceBrandKey())) {
                Utils.logInfo("WSUsimRetrieveHandsetOffer", "Processing " + offer.deviceBrandKey() + "...");
                offer.setDeviceBrand(soapResponse.getPropertyAsString(offer.deviceBrandKey()));
            }

            if (soapResponse.hasProperty(offer.deviceModelKey())) {
                Utils.logInfo("WSUsimRetrieveHandsetOffer", "Processing " + offer.deviceModelKey() + "...");
                offer.setDeviceModel(soapResponse.getPropertyAsString(offer.deviceModelKey()));
            }

            if (soapResponse.hasProperty(offer.financingEndDateKey())) {
                Utils.logInfo("WSUsimRetrieveHandsetOffer", "Processing " + offer.financingEndDateKey() + "...");
                offer.setFinancingEndDate(BaseSoapService.parseDate(soapResponse.getPropertyAsString(offer.financingEndDateKey()), "yyyy'-'MM'-'dd'T'HH':'mm':'ss'.'SSS"));
            }

            if (soapResponse.hasProperty(offer.bindingEndDateKey())) {
                Utils.logInfo("WSUsimRetrieveHandsetOffer", "Processing " + offer.bindingEndDateKey() + "...");
                offer.setBindingEndDate(BaseSoapService.parseDate(soapResponse.getPropertyAsString(offer.bindingEndDateKey()), "yyyy'-'MM'-'dd'T'HH':'mm':'ss'.'SSS"));
            }

            if (soapResponse.hasProperty(offer.financedAmountKey())) {
                Utils.logInfo("WSUsimRetrieveHandsetOffer", "Processing " + offer.financedAmountKey() + "...");

                try {
                    // A ParseException from numberFormat is caught, its stack trace is logged
                    // between marker lines, and financedAmount is left null; other exceptions are
                    // not caught here.
                    offer.setFinancedAmount(numberFormat.parse(soapResponse.getPropertyAsString(offer.financedAmountKey())).doubleValue());
                } catch (ParseException ex) {
                    Utils.logDebug("WSUsimRetrieveHandsetOffer", ">>>>>>>>>>>>>>>>>>>>>");
                    for (StackTraceElement elem : ex.getStackTrace())
                        Utils.logDebug("WSUsimRetrieveHandsetOffer", elem.toString());
                    Utils.logDebug("WSUsimRetrieveHandsetOffer", "<<<<<<<<<<<<<<<<<<<<<");
                }
            }

            if (soapResponse.hasProperty(offer.financingStartDateKey())) {
                Utils.logInfo("WSUsimRetrieveHandsetOffer", "Processing " + offer.financingStartDateKey() + "...");
                offer.setFinancingStartDate(BaseSoapService.parseDate(soapResponse.getPropertyAsString(offer.financingStartDateKey()), "yyyy'-'MM'-'dd'T'HH':'mm':'ss'.'SSS"));
            }

            if (soapResponse.hasProperty(offer.maxInstallmentKey())) {
                Utils.logInfo("WSUsimRetrieveHandsetOffer", "Processing " + offer.maxInstallmentKey() + "...");

                try {
                    // Same handling as the financed amount: a failure leaves maxInstallment null,
                    // and parsing moves on to the next element.
                    offer.setMaxInstallment(numberFormat.parse(soapResponse.getPropertyAsString(offer.maxInstallmentKey())).doubleValue());
                } catch (ParseException ex) {
                    Utils.logDebug("WSUsimRetrieveHandsetOffer", ">>>>>>>>>>>>>>>>>>>>>");
                    for (StackTraceElement elem : ex.getStackTrace())
                        Utils.logDebug("WSUsimRetrieveHandsetOffer", elem.toString());
                    Utils.logDebug("WSUsimRetrieveHandsetOffer", "<<<<<<<<<<<<<<<<<<<<<");
                }
            }

            if (soapResponse.hasProperty(offer.installmentKey())) {
                Utils.logInfo("WSUsimRetrieveHandsetOffer", "Processing " + offer.installmentKey() + "...");

                try {
                    // Each amount has its own try block, so one bad value does not stop the others
                    // from being read.
                    offer.setInstallment(numberFormat.parse(soapResponse.getPropertyAsString(offer.installmentKey())).doubleValue());
                } catch (ParseException ex) {
                    Utils.logDebug("WSUsimRetrieveHandsetOffer", ">>>>>>>>>>>>>>>>>>>>>");
                    for (StackTraceElement elem : ex.getStackTrace())
                        Utils.logDebug("WSUsimRetrieveHandsetOffer", elem.toString());
                    Utils.logDebug("WSUsimRetrieveHandsetOffer", "<<<<<<<<<<<<<<<<<<<<<");
                }
            }

            if (soapResponse.hasProperty(offer.upfrontKey())) {
                Utils.logInfo("WSUsimRetrieveHandsetOffer", "Processing " + offer.upfrontKey() + "...");

                try {
                    String data = soapResponse.getPropertyAsString(offer.upfrontKey());
                    // Only upfront has commas turned into dots before parsing, so text such as
                    // 12,50 reaches numberFormat as 12.50, while the other amounts are passed as
                    // received. How the dot is read depends on numberFormat's own locale.
                    data = data.replace(",", ".");
                    offer.setUpfront(numberFormat.parse(data).doubleValue());
                } catch (ParseException ex) {
                    Utils.logDebug("WSUsimRetrieveHandsetOffer", ">>>>>>>>>>>>>>>>>>>>>");
                    for (StackTraceElement elem : ex.getStackTrace())
                        Utils.logDebug("WSUsimRetrieveHandsetOffer", elem.toString());
                    Utils.logDebug("WSUsimRetrieveHandsetOffer", "<<<<<<<<<<<<<<<<<<<<<");
                }
            }

            if (soapResponse.hasProperty(offer.numberOfRatesKey())) {
                Utils.logInfo("WSUsimRetrieveHandsetOffer", "Processing " + offer.numberOfRatesKey() + "...");
                // Stored as text with no numeric parsing, so no ParseException handling is needed.
                offer.setNumberOfRates(soapResponse.getPropertyAsString(offer.numberOfRatesKey()));
            }
        }

        return offer;
    }

	/**
	 * The only constructor takes no Context and passes null to the base. Being protected, it can
	 * be called only from this package or from subclasses.
	 */
	protected UsimRetrieveHandsetOfferRequest() {
		super(null);
	}

}
