/*
 * Holds the msisdn and new tariff plan code sent as request parameters. The Usim request classes
 * read them through the getters and take the element names from the static key methods.
 */
package it.h3g.areaclienti3.remoteservice.usim;

import it.h3g.areaclienti3.remoteservice.model.SoapMessageBase;

public class BaseTariffParams extends SoapMessageBase {
    private String msisdn = null;
    private String newTariffPlanCode = null;

    private String pendingValue = null;

    // getters
    public String getMsisdn() { return msisdn; }
    public String getNewTariffPlanCode() { return newTariffPlanCode; }

    // keys
    public static String newTariffPlanCodeKey() { return "newTariffPlanCode"; }
    public static String msisdnKey() { return "msisdn"; }

    // setters
    public void setMsisdn(String value) { msisdn = value; }
    public void setNewTariffPlanCode(String value) { newTariffPlanCode = value; }
}
