/*
 * Holds the msisdn for the allow-to-send check; getMsisdnKey names the single SOAP property that
 * carries it.
 */
package it.h3g.areaclienti3.remoteservice.model.messaging;

import it.h3g.areaclienti3.remoteservice.model.SoapMessageBase;

public class AllowToSendRequest extends SoapMessageBase {
    private String msisdn = null;
    
    public String getMsisdn() {
        return msisdn;
    }
    public String getMsisdnKey() {
        return "msisdn";
    }
    public void setMsisdn(String msisdn) {
        this.msisdn = msisdn;
    }
}
