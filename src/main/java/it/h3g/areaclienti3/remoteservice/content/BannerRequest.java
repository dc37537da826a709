/*
 * Holds the msisdn sent to the banner service. The static key method gives the SOAP property name
 * that is paired with that value.
 */
package it.h3g.areaclienti3.remoteservice.content;

import it.h3g.areaclienti3.remoteservice.model.SoapMessageBase;

public class BannerRequest extends SoapMessageBase {

    private String msisdn = null;

    public String getMsisdn() {
        return msisdn;
    }

    public void setMsisdn(String msisdn) {
        this.msisdn = msisdn;
    }

    public static String getMsisdnKey() {
        return "msisdn";
    }
}
