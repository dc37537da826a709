/*
 * Carries the msisdn, news id and removeTag for the news detail call. Static keys name the msisdn
 * and idNews properties; there is no key method for removeTag.
 */
package it.h3g.areaclienti3.remoteservice.content;

import it.h3g.areaclienti3.remoteservice.model.SoapMessageBase;

/**
 * Chiamata per il dettaglio della notizia
 * idNews a -1 di default
 */
public class NewsDetailRequest extends SoapMessageBase {

    private String msisdn = null;
    /**
     * Defaults to "-1" so a request whose id was never set still sends a non-null value in the
     * idHomeValore header added by NewsDetailService.
     */
    private String idNews = "-1";
    private String removeTag = null;

    public String getRemoveTag() {
        return removeTag;
    }

    public void setRemoveTag(String removeTag) {
        this.removeTag = removeTag;
    }

    public String getMsisdn() {
        return msisdn;
    }

    public void setMsisdn(String msisdn) {
        this.msisdn = msisdn;
    }

    public static String getMsisdnKey() {
        return "msisdn";
    }

    public static String getIdNewsKey() {
        return "idNews";
    }

    public String getIdNews() {
        return idNews;
    }

    public void setIdNews(String idNews) {
        this.idNews = idNews;
    }
}
