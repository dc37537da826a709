/*
 * Carries the msisdn and removeTag sent to the news service. Static methods give the SOAP property
 * name for each, and NewsService pairs names and values in the same order.
 */
package it.h3g.areaclienti3.remoteservice.content;

import it.h3g.areaclienti3.remoteservice.model.SoapMessageBase;

public class NewsRequest extends SoapMessageBase {

    private String msisdn = null;
    private String removeTag = null;

    public String getMsisdn() {
        return msisdn;
    }

    public void setMsisdn(String msisdn) {
        this.msisdn = msisdn;
    }

    public String getRemoveTag() {
        return removeTag;
    }

    public void setRemoveTag(String removeTag) {
        this.removeTag = removeTag;
    }

    public static String getMsisdnKey() {
        return "msisdn";
    }

    public static String getRemoveTagKey() {
        return "removeTag";
    }
}
