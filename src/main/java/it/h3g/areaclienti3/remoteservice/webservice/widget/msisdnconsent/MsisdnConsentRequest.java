/*
 * Holds an msisdn and a nullable consent for MsisdnConsentService, together with the keys "msisdn"
 * and "consenso" they are sent under.
 */
package it.h3g.areaclienti3.remoteservice.webservice.widget.msisdnconsent;

import it.h3g.areaclienti3.remoteservice.model.SoapMessageBase;

public class MsisdnConsentRequest extends SoapMessageBase {
	private String msisdn = null;
	/**
	 * Boxed, so this is null until setConsent is called, and setConsent(null) clears it again.
	 */
	private Boolean consent = null;

	public Boolean getConsent() {
		return consent;
	}

	public void setConsent(Boolean consent) {
		this.consent = consent;
	}

	public void setMsisdn(String msisdn) {
		this.msisdn = msisdn;
	}
	
	public String getMsisdn() {
		return msisdn;
	}
	
	public String getMsisdnKey(){
		return "msisdn";
	}
	
	public String getConsentKey(){
		return "consenso";
	}
}
