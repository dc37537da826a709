/*
 * Holds the msisdn whose messages are listed; getMsisdnKey names the single property the list
 * service sends.
 */
package it.h3g.areaclienti3.remoteservice.model.messaging;

import it.h3g.areaclienti3.remoteservice.model.SoapMessageBase;

public class MessageListRequest extends SoapMessageBase {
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
