package it.h3g.areaclienti3.remoteservice.usim;

import android.content.Context;

import it.h3g.areaclienti3.R;
import it.h3g.areaclienti3.remoteservice.model.AuthenticatedSoapService;
import it.h3g.areaclienti3.remoteservice.model.BaseSoapService;
import it.h3g.areaclienti3.remoteservice.model.SoapMessageBase;
import it.h3g.areaclienti3.util.Utils;

import java.text.ParseException;
import java.util.ArrayList;

/**
 * Reads number-portability status for one msisdn. Every response field is optional.
 */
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

    @Override
    public ArrayList<String> getPropertyNames() {
        ArrayList<String> properties = new ArrayList<String>();

        properties.add(MnpParams.msisdnKey());

        return properties;
    }

    /**
     * Single value, matching the one name from getPropertyNames. params must already be set by
     * execute.
     */
    @Override
    public ArrayList<Object> getPropertyValues() {
        ArrayList<Object> values = new ArrayList<Object>();

        values.add(params.getMsisdn());

        return values;
    }

    /**
     * Fills fields one by one. A missing key is logged and leaves that field null. Never returns
     * null.
     */
    public static MnpResponse parseResponse(org.d.a.j soapResponse) {
        MnpResponse resp = new MnpResponse();

        if (soapResponse != null) {
            // Only a missing requestStatus is logged at debug level; the other missing keys go to
            // verbose.
            if (!soapResponse.g(resp.requestStatusKey())) {
                Utils.logDebug("WSUsimRetrieveMnp", resp.requestStatusKey() + " not found");
            } else {
                try {
                    // intValue drops any fraction the parsed number carries. On ParseException
                    // requestStatus stays null and the remaining keys are still read.
                    resp.setRequestStatus(numberFormat.parse(soapResponse.f(resp.requestStatusKey())).intValue());
                } catch (ParseException ex) {
                    Utils.logDebug("WSUsimRetrieveMnp", ">>>>>>>>>>>>>>>>>>>>>");
                    for (StackTraceElement elem : ex.getStackTrace())
                        Utils.logDebug("WSUsimRetrieveMnp", elem.toString());
                    Utils.logDebug("WSUsimRetrieveMnp", "<<<<<<<<<<<<<<<<<<<<<");
                }
            }

            if (!soapResponse.g(resp.requestDateKey())) {
                Utils.logVerbose("WSUsimRetrieveMnp", resp.requestDateKey() + " not found");
            } else {
                resp.setRequestDate(BaseSoapService.parseDate(soapResponse.f(resp.requestDateKey()), "yyyy'-'MM'-'dd'T'HH':'mm':'SS'.'sss"));
            }

            if (!soapResponse.g(resp.expectedCompletionDateKey())) {
                Utils.logVerbose("WSUsimRetrieveMnp", resp.expectedCompletionDateKey() + " not found");
            } else {
                resp.setExpectedCompletionDate(BaseSoapService.parseDate(soapResponse.f(resp.expectedCompletionDateKey()), "yyyy'-'MM'-'dd'T'HH':'mm':'SS'.'sss"));
            }

            if (!soapResponse.g(resp.completionDateKey())) {
                Utils.logVerbose("WSUsimRetrieveMnp", resp.completionDateKey() + " not found");
            } else {
                resp.setCompletionDate(BaseSoapService.parseDate(soapResponse.f(resp.completionDateKey()), "yyyy'-'MM'-'dd'T'HH':'mm':'SS'.'sss"));
            }

            if (!soapResponse.g(resp.currentMsisdnKey())) {
                Utils.logVerbose("WSUsimRetrieveMnp", resp.currentMsisdnKey() + " not found");
            } else {
                resp.setCurrentMsisdn(soapResponse.f(resp.currentMsisdnKey()));
            }

            if (!soapResponse.g(resp.portedMsisdnKey())) {
                Utils.logVerbose("WSUsimRetrieveMnp", resp.portedMsisdnKey() + " not found");
            } else {
                resp.setPortedMsisdn(soapResponse.f(resp.portedMsisdnKey()));
            }

            if (!soapResponse.g(resp.portingTypeKey())) {
                Utils.logVerbose("WSUsimRetrieveMnp", resp.portingTypeKey() + " not found");
            } else {
                resp.setPortingType(soapResponse.f(resp.portingTypeKey()));
            }

            if (!soapResponse.g(resp.hasCreditTransferRequestKey())) {
                Utils.logVerbose("WSUsimRetrieveMnp", resp.hasCreditTransferRequestKey() + " not found");
            } else {
                // Needs no try because Boolean.valueOf never throws. It gives false for anything
                // but "true", ignoring case.
                resp.setHasCreditTransferRequest(Boolean.valueOf(soapResponse.f(resp.hasCreditTransferRequestKey())));
            }

            if (!soapResponse.g(resp.creditTransferStatusKey())) {
                Utils.logVerbose("WSUsimRetrieveMnp", resp.creditTransferStatusKey() + " not found");
            } else {
                try {
                    // Same integer handling as requestStatus: the fraction is dropped, and a parse
                    // failure leaves the field null.
                    resp.setCreditTransferStatus(numberFormat.parse(soapResponse.f(resp.creditTransferStatusKey())).intValue());
                } catch (ParseException ex) {
                    Utils.logDebug("WSUsimRetrieveMnp", ">>>>>>>>>>>>>>>>>>>>>");
                    for (StackTraceElement elem : ex.getStackTrace())
                        Utils.logDebug("WSUsimRetrieveMnp", elem.toString());
                    Utils.logDebug("WSUsimRetrieveMnp", "<<<<<<<<<<<<<<<<<<<<<");
                }
            }

            if (!soapResponse.g(resp.transferredCreditKey())) {
                Utils.logVerbose("WSUsimRetrieveMnp", resp.transferredCreditKey() + " not found");
            } else {
                try {
                    resp.setTransferredCredit(numberFormat.parse(soapResponse.f(resp.transferredCreditKey())).doubleValue());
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

    /**
     * params is assigned before invoke because getPropertyValues reads it. A wrong parameter type
     * throws ClassCastException.
     */
    public Object execute(SoapMessageBase parameters) throws Exception {
        this.params = (MnpParams)parameters;

        return parseResponse((org.d.a.j)invoke());
    }
}
