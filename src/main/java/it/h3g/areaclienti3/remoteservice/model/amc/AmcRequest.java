/*
 * Holds the msisdn sent as the single property of an AMC request; getMsisdnKey supplies that
 * property's name.
 */
package it.h3g.areaclienti3.remoteservice.model.amc;

import it.h3g.areaclienti3.remoteservice.model.SoapMessageBase;

public class AmcRequest extends SoapMessageBase {
    private String msisdn = null;
    
    public String getMsisdn() {
        return msisdn;
    }
    public void setMsisdn(String msisdn) {
        this.msisdn = msisdn;
    }
    public String getMsisdnKey() {
        return "msisdn";
    }
}
