/*
 * Holds the message body sent as the only property of the AMC type request, under the name
 * returned by getMessageBodyKey.
 */
package it.h3g.areaclienti3.remoteservice.model.amc;

import it.h3g.areaclienti3.remoteservice.model.SoapMessageBase;

public class MessageBodyRequest extends SoapMessageBase {
    private String messageBody = null;

    public void setMessageBody(String msisdn) {
        this.messageBody = msisdn;
    }
    
    public String getMessageBody() {
        return messageBody;
    }
    
    public String getMessageBodyKey() {
        return "messageBody";
    }
}
