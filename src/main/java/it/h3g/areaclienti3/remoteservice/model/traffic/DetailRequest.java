/*
 * Carries the inputs of the usage detail call. Its static key methods give the parameter names
 * that DetailHandler lists next to this object's getter values.
 */
package it.h3g.areaclienti3.remoteservice.model.traffic;

import it.h3g.areaclienti3.remoteservice.model.SoapMessageBase;

public class DetailRequest extends SoapMessageBase {

    /**
     * Values are plain strings and are passed on as given, with no formatting or checks in this
     * class.
     */
    private String msisdn;
    private String dateFrom;
    private String descriptionLevel1;
    private String type;
    private String descriptionLevel2;

    /**
     * The key methods are static, so DetailHandler can build its name list without a request
     * instance.
     */
    public static String msisdnKey(){
        return "msisdn";
    }

    public String getMsisdn() {
        return msisdn;
    }

    public void setMsisdn(String msisdn) {
        this.msisdn = msisdn;
    }

    public static String dateFromKey() {
        return "dateFrom";
    }

    public String getDateFrom() {
        return dateFrom;
    }

    public void setDateFrom(String dateFrom) {
        this.dateFrom = dateFrom;
    }

    public static String dateToKey() {
        return "dateTo";
    }

    public static String typeKey() { return "type"; }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public static String descriptionLevel2Key() { return "descriptionLevel2"; }

    public String getDescriptionLevel2() { return descriptionLevel2; }

    public String getDescriptionLevel1() { return descriptionLevel1; }

    public void setDescriptionLevel1(String value) { this.descriptionLevel1 = value; }
}
