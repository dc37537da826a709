/*
 * Holds the two string inputs of a push-option call, msisdn and proposition, each null until set,
 * and the constant key under which PushOptionProcessor sends each one.
 */
package it.h3g.areaclienti3.remoteservice.pushoption;

import it.h3g.areaclienti3.remoteservice.model.SoapMessageBase;

public class PushOptionRequest extends SoapMessageBase {

    private String msisdn = null;
    private String proposition = null;

    public String getMsisdn() {
        return msisdn;
    }

    /**
     * A fixed literal that PushOptionProcessor pairs with getMsisdn by position in its lists.
     */
    public String getMsisdnKey() {
        return "msisdn";
    }

    public void setMsisdn(String msisdn) {
        this.msisdn = msisdn;
    }

    public String getPropositionKey() {
        return "proposition";
    }
    
	public String getProposition() {
		return proposition;
	}
	public void setProposition(String proposition) {
		this.proposition = proposition;
	}
}
