/*
 * Carries one msisdn value, and msisdnKey returns "msisdn" as its property name.
 */
package it.h3g.areaclienti3.remoteservice.account;

import it.h3g.areaclienti3.remoteservice.model.SoapMessageBase;

public class MsisdnRequest2 extends SoapMessageBase {

	private String msisdn = null;
	
	public MsisdnRequest2() {
	}
	
	public String getMsisdn() {
		return msisdn;
	}
	
	public void setMsisdn(String msisdn) {
		this.msisdn = msisdn;
	}
	
	public static String msisdnKey() {
		return "msisdn";
	}
	
}
