package it.h3g.areaclienti3.remoteservice.push;

import it.h3g.areaclienti3.remoteservice.model.SoapMessageBase;

/**
 * Request del servizio delle opzioni push
 */
public class PushOptionRequest extends SoapMessageBase {

    private String msisdn = null;

    /**
     * Ritorna il numero di telefono
     */
    public String getMsisdn() {
        return msisdn;
    }
    /**
     * Name sent with getMsisdn(); PushOptionService pairs the two by list position.
     */
    public String getMsisdnKey() {
        return "msisdn";
    }



    /**
     * Setta il numero di telefono
     * @param msisdn Numero di telefono
     */
    public void setMsisdn(String msisdn) {
        this.msisdn = msisdn;
    }
}
