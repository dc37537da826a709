/*
 * Holds three values for TagRemovalService: an msisdn, a nullable consent and a tag value. Each
 * has a fixed key, and the tag is sent under "removeTag", not under its field name.
 */
package it.h3g.areaclienti3.remoteservice.webservice.widget.tagremoval;

import it.h3g.areaclienti3.remoteservice.model.SoapMessageBase;

public class TagRemovalRequest extends SoapMessageBase {
	private String msisdn = null;
	/**
	 * A boxed Boolean, so this stays null until setConsent is called.
	 */
	private Boolean consent = null;
	/**
	 * Sent under the key from getTagKey, "removeTag"; it is null until setTagValue is called.
	 */
	private String tagValue = null;

	public String getTagValue() {
		return tagValue;
	}

	public void setTagValue(String tagValue) {
		this.tagValue = tagValue;
	}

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
	
	public String getTagKey(){
		return "removeTag";
	}
}
