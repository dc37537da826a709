/*
 * Asks over SOAP whether a new tariff plan code is compatible with an msisdn and turns the reply
 * into a CompatibilityResponse. Endpoint details come from string resources through the context.
 * getPropertyNames and getPropertyValues list the two request properties in matching order.
 * execute stores the parameters before calling invoke, because getPropertyValues reads them.
 */
package it.h3g.areaclienti3.remoteservice.usim;

import android.content.Context;

import it.h3g.areaclienti3.R;
import it.h3g.areaclienti3.remoteservice.model.AuthenticatedSoapService;
import it.h3g.areaclienti3.remoteservice.model.SoapMessageBase;
import it.h3g.areaclienti3.util.Utils;

import java.util.ArrayList;

public class UsimCheckTariffPlanCompatibilityRequest extends AuthenticatedSoapService {
	private UsimCheckTariffPlanCompatibilityParams params = null;

    public UsimCheckTariffPlanCompatibilityRequest(Context context) {
        super(context);
    }

    @Override
    public String getMethodName() { return context.getResources().getString(R.string.WS25_UsimCheckTariffPlanCompatibility); }

    @Override
    public String getNamespace() { return context.getResources().getString(R.string.WS25_UsimCheckTariffPlanCompatibility_namespace); }

    @Override
    public String getSoapAction() { return context.getResources().getString(R.string.WS25_UsimCheckTariffPlanCompatibility_SOAP_ACTION); }

    @Override
    public String getUrl() {
        return context.getResources().getString(R.string.WS25_UsimCheckTariffPlanCompatibility_URL);
    }

    @Override
    public ArrayList<String> getPropertyNames() {
        ArrayList<String> properties = new ArrayList<String>();

        properties.add(UsimCheckTariffPlanCompatibilityParams.msisdnKey());
        properties.add(UsimCheckTariffPlanCompatibilityParams.newTariffPlanCodeKey());

        return properties;
    }

    @Override
    public ArrayList<Object> getPropertyValues() {
        ArrayList<Object> values = new ArrayList<Object>();

        values.add(params.getMsisdn());
        values.add(params.getNewTariffPlanCode());

        return values;
    }

    /**
     * Walks every property by index instead of looking names up, because the incompatible codes
     * element can occur many times. Each occurrence is appended in reply order, so two such
     * elements give a two-item list. Names other than the two keys are ignored, and a repeated
     * compatibility element leaves the last value.
     */
    public static CompatibilityResponse parseResponse(org.ksoap2.serialization.SoapObject soapResponse) {
        CompatibilityResponse resp = new CompatibilityResponse();

        if (soapResponse != null) {
            // One PropertyInfo is reused; getPropertyInfo overwrites it for each index before its
            // name is read.
            org.ksoap2.serialization.PropertyInfo tempPr = new org.ksoap2.serialization.PropertyInfo();

            for (int i = 0; i < soapResponse.getPropertyCount(); i++) {
                soapResponse.getPropertyInfo(i, tempPr);

                // A compareTo result of zero means an exact, case-sensitive name match.
                if (tempPr.getName().compareTo(resp.getCompatibilityKey()) == 0) {
                    try {
                        // Boolean.valueOf yields true only for the text true in any letter case. A
                        // failed read leaves compatible unchanged, and the loop continues.
                        resp.setCompatible(Boolean.valueOf(soapResponse.getPropertyAsString(i)));
                    } catch (Exception ex) {
                        Utils.logDebug("WSUsimCheckTariffPlanCompatibilityResponse", ">>>>>>>>>>>>>>>>>>>>>");
                        for (StackTraceElement elem : ex.getStackTrace())
                            Utils.logDebug("WSUsimCheckTariffPlanCompatibilityResponse", elem.toString());
                        Utils.logDebug("WSUsimCheckTariffPlanCompatibilityResponse", "<<<<<<<<<<<<<<<<<<<<<");
                    }
                } else if (tempPr.getName().compareTo(resp.getIncompatibleCodesKey()) == 0) {
                    try {
                        resp.addIncompatibleCode(soapResponse.getPropertyAsString(i));
                    } catch (Exception ex) {
                        Utils.logDebug("WSUsimCheckTariffPlanCompatibilityResponse", ">>>>>>>>>>>>>>>>>>>>>");
                        for (StackTraceElement elem : ex.getStackTrace())
                            Utils.logDebug("WSUsimCheckTariffPlanCompatibilityResponse", elem.toString());
                        Utils.logDebug("WSUsimCheckTariffPlanCompatibilityResponse", "<<<<<<<<<<<<<<<<<<<<<");
                    }
                }
            }
        }

        return resp;
    }

    /**
     * The cast throws ClassCastException for any other parameter type, and the result of invoke
     * must be a SoapObject for the second cast.
     */
    public Object execute(SoapMessageBase parameters) throws Exception {
        this.params = (UsimCheckTariffPlanCompatibilityParams)parameters;

        return parseResponse((org.ksoap2.serialization.SoapObject)invoke());
    }
}
