/*
 * Retrieves the status of a request for an msisdn over SOAP and converts the reply into an
 * MnpResponse. Endpoint name, namespace, action and URL come from string resources through the
 * context, and the request sends only the msisdn. execute stores the parameters, calls the
 * inherited invoke and passes the SoapObject it returns to parseResponse. parseResponse reads each
 * of the ten elements on its own, so a missing or unreadable one only leaves its field null.
 */
package it.h3g.areaclienti3.remoteservice.usim;

import android.content.Context;

import it.h3g.areaclienti3.R;
import it.h3g.areaclienti3.remoteservice.model.AuthenticatedSoapService;
import it.h3g.areaclienti3.remoteservice.model.BaseSoapService;
import it.h3g.areaclienti3.remoteservice.model.SoapMessageBase;
import it.h3g.areaclienti3.util.Utils;

import java.text.ParseException;
import java.util.ArrayList;

public class UsimRetrieveMnpRequest extends AuthenticatedSoapService {
	private MnpParams params = null;

    public UsimRetrieveMnpRequest(Context context){
        super(context);
    }

    @Override
    public String getMethodName() { return context.getResources().getString(R.string.WS20_UsimRetrieveMnp); }

    @Override
    public String getNamespace() { return context.getResources().getString(R.string.WS20_UsimRetrieveMnp_namespace); }

    @Override
    public String getSoapAction() { return context.getResources().getString(R.string.WS20_UsimRetrieveMnp_SOAP_ACTION); }

    @Override
    public String getUrl() {
        return context.getResources().getString(R.string.WS20_UsimRetrieveMnp_URL);
    }

    /**
     * A single name, at the same position as the msisdn in getPropertyValues.
     */
    @Override
    public ArrayList<String> getPropertyNames() {
        ArrayList<String> properties = new ArrayList<String>();

        properties.add(MnpParams.msisdnKey());

        return properties;
    }

    @Override
    public ArrayList<Object> getPropertyValues() {
        ArrayList<Object> values = new ArrayList<Object>();

        // params must already be set by execute; it is null before the first call.
        values.add(params.getMsisdn());

        return values;
    }

    /**
     * Always returns a new MnpResponse, with every field null when the reply itself is null. A
     * missing requestStatus is reported through Utils.logDebug, while every other missing element
     * goes through Utils.logVerbose; neither stops the remaining checks.
     */
    public static MnpResponse parseResponse(org.ksoap2.serialization.SoapObject soapResponse) {
        MnpResponse resp = new MnpResponse();

        if (soapResponse != null) {
            if (!soapResponse.hasProperty(resp.requestStatusKey())) {
                Utils.logDebug("WSUsimRetrieveMnp", resp.requestStatusKey() + " not found");
            } else {
                try {
                    // intValue drops any fraction of the parsed Number. A ParseException is logged
                    // with its stack trace and leaves requestStatus null.
                    resp.setRequestStatus(numberFormat.parse(soapResponse.getPropertyAsString(resp.requestStatusKey())).intValue());
                } catch (ParseException ex) {
                    Utils.logDebug("WSUsimRetrieveMnp", ">>>>>>>>>>>>>>>>>>>>>");
                    for (StackTraceElement elem : ex.getStackTrace())
                        Utils.logDebug("WSUsimRetrieveMnp", elem.toString());
                    Utils.logDebug("WSUsimRetrieveMnp", "<<<<<<<<<<<<<<<<<<<<<");
                }
            }

            if (!soapResponse.hasProperty(resp.requestDateKey())) {
                Utils.logVerbose("WSUsimRetrieveMnp", resp.requestDateKey() + " not found");
            } else {
                // The three dates share one pattern: the date with dashes, a literal T, the time
                // with colons and milliseconds after a dot. parseDate decides what text that does
                // not match yields.
                resp.setRequestDate(BaseSoapService.parseDate(soapResponse.getPropertyAsString(resp.requestDateKey()), "yyyy'-'MM'-'dd'T'HH':'mm':'ss'.'SSS"));
            }

            if (!soapResponse.hasProperty(resp.expectedCompletionDateKey())) {
                Utils.logVerbose("WSUsimRetrieveMnp", resp.expectedCompletionDateKey() + " not found");
            } else {
                resp.setExpectedCompletionDate(BaseSoapService.parseDate(soapResponse.getPropertyAsString(resp.expectedCompletionDateKey()), "yyyy'-'MM'-'dd'T'HH':'mm':'ss'.'SSS"));
            }

            if (!soapResponse.hasProperty(resp.completionDateKey())) {
                Utils.logVerbose("WSUsimRetrieveMnp", resp.completionDateKey() + " not found");
            } else {
                resp.setCompletionDate(BaseSoapService.parseDate(soapResponse.getPropertyAsString(resp.completionDateKey()), "yyyy'-'MM'-'dd'T'HH':'mm':'ss'.'SSS"));
            }

            if (!soapResponse.hasProperty(resp.currentMsisdnKey())) {
                Utils.logVerbose("WSUsimRetrieveMnp", resp.currentMsisdnKey() + " not found");
            } else {
                // Both msisdns are copied as text without checks.
                resp.setCurrentMsisdn(soapResponse.getPropertyAsString(resp.currentMsisdnKey()));
            }

            if (!soapResponse.hasProperty(resp.portedMsisdnKey())) {
                Utils.logVerbose("WSUsimRetrieveMnp", resp.portedMsisdnKey() + " not found");
            } else {
                resp.setPortedMsisdn(soapResponse.getPropertyAsString(resp.portedMsisdnKey()));
            }

            if (!soapResponse.hasProperty(resp.portingTypeKey())) {
                Utils.logVerbose("WSUsimRetrieveMnp", resp.portingTypeKey() + " not found");
            } else {
                resp.setPortingType(soapResponse.getPropertyAsString(resp.portingTypeKey()));
            }

            if (!soapResponse.hasProperty(resp.hasCreditTransferRequestKey())) {
                Utils.logVerbose("WSUsimRetrieveMnp", resp.hasCreditTransferRequestKey() + " not found");
            } else {
                // Boolean.valueOf gives true only for the text true in any letter case, so an
                // empty or other value becomes false rather than null.
                resp.setHasCreditTransferRequest(Boolean.valueOf(soapResponse.getPropertyAsString(resp.hasCreditTransferRequestKey())));
            }

            if (!soapResponse.hasProperty(resp.creditTransferStatusKey())) {
                Utils.logVerbose("WSUsimRetrieveMnp", resp.creditTransferStatusKey() + " not found");
            } else {
                try {
                    // Parsed like requestStatus, truncating through intValue, but a missing
                    // element here goes to Utils.logVerbose.
                    resp.setCreditTransferStatus(numberFormat.parse(soapResponse.getPropertyAsString(resp.creditTransferStatusKey())).intValue());
                } catch (ParseException ex) {
                    Utils.logDebug("WSUsimRetrieveMnp", ">>>>>>>>>>>>>>>>>>>>>");
                    for (StackTraceElement elem : ex.getStackTrace())
                        Utils.logDebug("WSUsimRetrieveMnp", elem.toString());
                    Utils.logDebug("WSUsimRetrieveMnp", "<<<<<<<<<<<<<<<<<<<<<");
                }
            }

            if (!soapResponse.hasProperty(resp.transferredCreditKey())) {
                Utils.logVerbose("WSUsimRetrieveMnp", resp.transferredCreditKey() + " not found");
            } else {
                try {
                    // Unlike the handset upfront amount, commas are not replaced before parsing,
                    // so the text goes to numberFormat as received; a failure leaves
                    // transferredCredit null.
                    resp.setTransferredCredit(numberFormat.parse(soapResponse.getPropertyAsString(resp.transferredCreditKey())).doubleValue());
                } catch (ParseException ex) {
                    Utils.logDebug("WSUsimRetrieveMnp", ">>>>>>>>>>>>>>>>>>>>>");
                    for (StackTraceElement elem : ex.getStackTrace())
                        Utils.logDebug("WSUsimRetrieveMnp", elem.toString());
                    Utils.logDebug("WSUsimRetrieveMnp", "<<<<<<<<<<<<<<<<<<<<<");
                }
            }
        }

        return resp;
    }

    public Object execute(SoapMessageBase parameters) throws Exception {
        // Casting first makes a wrong parameter type fail with ClassCastException before invoke
        // runs, and params is set beforehand so getPropertyValues can read it.
        this.params = (MnpParams)parameters;

        return parseResponse((org.ksoap2.serialization.SoapObject)invoke());
    }
}
