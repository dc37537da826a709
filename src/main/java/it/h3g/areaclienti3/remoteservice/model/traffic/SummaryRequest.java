/*
 * Carries msisdn and the dateFrom/dateTo range for the spend summary call. SummaryHandler pairs
 * the static key names with these getters in that order.
 */
package it.h3g.areaclienti3.remoteservice.model.traffic;

import it.h3g.areaclienti3.remoteservice.model.SoapMessageBase;

public class SummaryRequest extends SoapMessageBase {

    private String msisdn;
    /**
     * Dates are plain strings sent as given, in whatever format the caller supplies.
     */
    private String dateTo;
    private String dateFrom;

    public String getMsisdn() {
        return msisdn;
    }

    public void setMsisdn(String msisdn) {
        this.msisdn = msisdn;
    }

    public String getDateTo() {
        return dateTo;
    }

    public void setDateTo(String dateTo) {
        this.dateTo = dateTo;
    }

    public String getDateFrom() {
        return dateFrom;
    }

    public void setDateFrom(String dateFrom) {
        this.dateFrom = dateFrom;
    }

    public static String msisdnKey(){
        return "msisdn";
    }

    public static String dateToKey(){
        return "dateTo";
    }

    public static String dateFromKey(){
        return "dateFrom";
    }
}
