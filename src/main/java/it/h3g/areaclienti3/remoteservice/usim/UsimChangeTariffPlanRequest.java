/*
 * Sends a tariff plan change for one msisdn over SOAP and turns the reply into a
 * UsimChangeTariffPlanResponse. Method name, namespace, SOAP action and URL all come from string
 * resources through the context. execute stores the parameters, calls the inherited invoke and
 * hands its result to parseResponse. getPropertyNames and getPropertyValues supply the two request
 * properties in matching order.
 */
package it.h3g.areaclienti3.remoteservice.usim;

import android.content.Context;

import it.h3g.areaclienti3.R;
import it.h3g.areaclienti3.remoteservice.model.AuthenticatedSoapService;
import it.h3g.areaclienti3.remoteservice.model.SoapMessageBase;
import it.h3g.areaclienti3.util.Utils;

import java.util.ArrayList;

public class UsimChangeTariffPlanRequest extends AuthenticatedSoapService {
    private UsimChangeTariffPlanParams params = null;

    public UsimChangeTariffPlanRequest(Context context){
        super(context);
    }

    @Override
    public String getMethodName() { return context.getResources().getString(R.string.WS26_UsimChangeTariffPlan); }

    @Override
    public String getNamespace() { return context.getResources().getString(R.string.WS26_UsimChangeTariffPlan_namespace); }

    @Override
    public String getSoapAction() { return context.getResources().getString(R.string.WS26_UsimChangeTariffPlan_SOAP_ACTION); }

    @Override
    public String getUrl() {
        return context.getResources().getString(R.string.WS26_UsimChangeTariffPlan_URL);
    }

    /**
     * Names must stay in the same order as the values in getPropertyValues: both lists hold the
     * msisdn first and the tariff code second.
     */
    @Override
    public ArrayList<String> getPropertyNames() {
        ArrayList<String> properties = new ArrayList<String>();

        properties.add(UsimChangeTariffPlanParams.msisdnKey());
        properties.add(UsimChangeTariffPlanParams.newTariffPlanCodeKey());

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
     * The changed flag stays null when the reply is null, lacks the element or its read throws.
     * Otherwise Boolean.valueOf turns the text true, in any letter case, into TRUE and anything
     * else into FALSE.
     */
    public static UsimChangeTariffPlanResponse parseResponse(org.ksoap2.serialization.SoapObject soapResponse) {
        UsimChangeTariffPlanResponse resp = new UsimChangeTariffPlanResponse();

        if (soapResponse != null) {
            if (!soapResponse.hasProperty(resp.getChangedKey())) {
                Utils.logDebug("WSUsimChangeTariffPlan", resp.getChangedKey() + " not found");
            } else {
                try {
                    resp.setChanged(Boolean.valueOf(soapResponse.getPropertyAsString(resp.getChangedKey())));
                } catch (Exception ex) {
                    Utils.logDebug("WSUsimChangeTariffPlan", ">>>>>>>>>>>>>>>>>>>>>");
                    for (StackTraceElement elem : ex.getStackTrace())
                        Utils.logDebug("WSUsimChangeTariffPlan", elem.toString());
                    Utils.logDebug("WSUsimChangeTariffPlan", "<<<<<<<<<<<<<<<<<<<<<");
                }
            }
        }

        return resp;
    }

    public Object execute(SoapMessageBase parameters) throws Exception {
        // params must be stored before invoke, because getPropertyValues reads it and would meet a
        // null otherwise.
        this.params = (UsimChangeTariffPlanParams)parameters;

        return parseResponse((org.ksoap2.serialization.SoapObject)invoke());
    }
}
