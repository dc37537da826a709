/*
 * Holds an msisdn and a consent flag, and supplies the fixed keys "msisdn" and "consenso" that
 * ConsentMsisdnService sends them under.
 */
package it.h3g.areaclienti3.remoteservice.webservice.widget.consentmsisdn;

import it.h3g.areaclienti3.remoteservice.model.SoapMessageBase;

public class ConsentMsisdnRequest extends SoapMessageBase {
	private String msisdn = null;
	/**
	 * This is a primitive, so it reads false until set and can never be null, unlike the Boolean
	 * consent fields in the other requests.
	 */
	private boolean consent = false;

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
	
	public boolean getConsent() {
		return consent;
	}

	public void setConsent(boolean consent) {
		this.consent = consent;
	}
}
