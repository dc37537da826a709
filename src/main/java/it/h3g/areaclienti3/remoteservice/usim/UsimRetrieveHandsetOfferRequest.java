package it.h3g.areaclienti3.remoteservice.usim;

import it.h3g.areaclienti3.R;
import it.h3g.areaclienti3.remoteservice.model.AuthenticatedSoapService;
import it.h3g.areaclienti3.remoteservice.model.BaseSoapService;
import it.h3g.areaclienti3.util.Utils;

import java.text.ParseException;
import java.util.ArrayList;

/**
 * Reads the handset financing offer for one msisdn, which is the only property sent.
 */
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

    @Override
    public ArrayList<String> getPropertyNames() {
        ArrayList<String> properties = new ArrayList<String>();

        properties.add(MobilePhoneInfoParams.msisdnKey());

        return properties;
    }

    /**
     * Reads params, which must be set before the call. A null params throws NullPointerException.
     */
    @Override
    public ArrayList<Object> getPropertyValues() {
        ArrayList<Object> values = new ArrayList<Object>();

        values.add(params.getMsisdn());

        return values;
    }

    /**
     * Each field is read independently. An absent key leaves its field null, and a failed number
     * parse leaves only that field null while later keys are still read. Never returns null, and a
     * null response gives an empty offer.
     */
    public static HandsetOffer parseResponse(org.d.a.j soapResponse) {
        HandsetOffer offer = new HandsetOffer();

        if (soapResponse != null) {
            if (soapResponse.g(offer.activationDateKey())) {
                Utils.logInfo("WSUsimRetrieveHandsetOffer", "Processing " + offer.activationDateKey() + "...");
                // All dates share this one pattern passed to BaseSoapService.parseDate, and its
                // result is stored as returned.
                offer.setActivationDate(BaseSoapService.parseDate(soapResponse.f(offer.activationDateKey()), "yyyy'-'MM'-'dd'T'HH':'mm':'SS'.'sss"));
            }

            if (soapResponse.g(offer.codeKey())) {
                Utils.logInfo("WSUsimRetrieveHandsetOffer", "Processing " + offer.codeKey() + "...");
                offer.setCode(soapResponse.f(offer.codeKey()));
            }

            if (soapResponse.g(offer.deviceBrandKey())) {
                Utils.logInfo("WSUsimRetrieveHandsetOffer", "Processing " + offer.deviceBrandKey() + "...");
                offer.setDeviceBrand(soapResponse.f(offer.deviceBrandKey()));
            }

            if (soapResponse.g(offer.deviceModelKey())) {
                Utils.logInfo("WSUsimRetrieveHandsetOffer", "Processing " + offer.deviceModelKey() + "...");
                offer.setDeviceModel(soapResponse.f(offer.deviceModelKey()));
            }

            // Keys such as fineFinanziamento, fineVincolo and rata are matched exactly as
            // HandsetOffer spells them.
            if (soapResponse.g(offer.financingEndDateKey())) {
                Utils.logInfo("WSUsimRetrieveHandsetOffer", "Processing " + offer.financingEndDateKey() + "...");
                offer.setFinancingEndDate(BaseSoapService.parseDate(soapResponse.f(offer.financingEndDateKey()), "yyyy'-'MM'-'dd'T'HH':'mm':'SS'.'sss"));
            }

            if (soapResponse.g(offer.bindingEndDateKey())) {
                Utils.logInfo("WSUsimRetrieveHandsetOffer", "Processing " + offer.bindingEndDateKey() + "...");
                offer.setBindingEndDate(BaseSoapService.parseDate(soapResponse.f(offer.bindingEndDateKey()), "yyyy'-'MM'-'dd'T'HH':'mm':'SS'.'sss"));
            }

            if (soapResponse.g(offer.financedAmountKey())) {
                Utils.logInfo("WSUsimRetrieveHandsetOffer", "Processing " + offer.financedAmountKey() + "...");

                // Only ParseException is caught. The amount stays null and the stack trace goes to
                // the debug log.
                try {
                    offer.setFinancedAmount(numberFormat.parse(soapResponse.f(offer.financedAmountKey())).doubleValue());
                } catch (ParseException ex) {
                    Utils.logDebug("WSUsimRetrieveHandsetOffer", ">>>>>>>>>>>>>>>>>>>>>");
                    for (StackTraceElement elem : ex.getStackTrace())
                        Utils.logDebug("WSUsimRetrieveHandsetOffer", elem.toString());
                    Utils.logDebug("WSUsimRetrieveHandsetOffer", "<<<<<<<<<<<<<<<<<<<<<");
                }
            }

            if (soapResponse.g(offer.financingStartDateKey())) {
                Utils.logInfo("WSUsimRetrieveHandsetOffer", "Processing " + offer.financingStartDateKey() + "...");
                offer.setFinancingStartDate(BaseSoapService.parseDate(soapResponse.f(offer.financingStartDateKey()), "yyyy'-'MM'-'dd'T'HH':'mm':'SS'.'sss"));
            }

            if (soapResponse.g(offer.maxInstallmentKey())) {
                Utils.logInfo("WSUsimRetrieveHandsetOffer", "Processing " + offer.maxInstallmentKey() + "...");

                try {
                    offer.setMaxInstallment(numberFormat.parse(soapResponse.f(offer.maxInstallmentKey())).doubleValue());
                } catch (ParseException ex) {
                    Utils.logDebug("WSUsimRetrieveHandsetOffer", ">>>>>>>>>>>>>>>>>>>>>");
                    for (StackTraceElement elem : ex.getStackTrace())
                        Utils.logDebug("WSUsimRetrieveHandsetOffer", elem.toString());
                    Utils.logDebug("WSUsimRetrieveHandsetOffer", "<<<<<<<<<<<<<<<<<<<<<");
                }
            }

            if (soapResponse.g(offer.installmentKey())) {
                Utils.logInfo("WSUsimRetrieveHandsetOffer", "Processing " + offer.installmentKey() + "...");

                try {
                    offer.setInstallment(numberFormat.parse(soapResponse.f(offer.installmentKey())).doubleValue());
                } catch (ParseException ex) {
                    Utils.logDebug("WSUsimRetrieveHandsetOffer", ">>>>>>>>>>>>>>>>>>>>>");
                    for (StackTraceElement elem : ex.getStackTrace())
                        Utils.logDebug("WSUsimRetrieveHandsetOffer", elem.toString());
                    Utils.logDebug("WSUsimRetrieveHandsetOffer", "<<<<<<<<<<<<<<<<<<<<<");
                }
            }

            if (soapResponse.g(offer.upfrontKey())) {
                Utils.logInfo("WSUsimRetrieveHandsetOffer", "Processing " + offer.upfrontKey() + "...");

                try {
                    // Only upfront has commas rewritten to dots before parsing. The other amounts
                    // reach numberFormat exactly as received.
                    String data = soapResponse.f(offer.upfrontKey());
                    data = data.replace(",", ".");
                    offer.setUpfront(numberFormat.parse(data).doubleValue());
                } catch (ParseException ex) {
                    Utils.logDebug("WSUsimRetrieveHandsetOffer", ">>>>>>>>>>>>>>>>>>>>>");
                    for (StackTraceElement elem : ex.getStackTrace())
                        Utils.logDebug("WSUsimRetrieveHandsetOffer", elem.toString());
                    Utils.logDebug("WSUsimRetrieveHandsetOffer", "<<<<<<<<<<<<<<<<<<<<<");
                }
            }

            if (soapResponse.g(offer.numberOfRatesKey())) {
                Utils.logInfo("WSUsimRetrieveHandsetOffer", "Processing " + offer.numberOfRatesKey() + "...");
                // Stored as the raw string with no numeric parsing, so no parse failure can leave
                // it null.
                offer.setNumberOfRates(soapResponse.f(offer.numberOfRatesKey()));
            }
        }

        return offer;
    }

	protected UsimRetrieveHandsetOfferRequest() {
		super(null);
	}

}
