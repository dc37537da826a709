/*
 * Holds the number sent to the check-number call; its static key names the single SOAP property
 * that CheckNumberService sends it under.
 */
package it.h3g.areaclienti3.remoteservice.model.checknumber;

import it.h3g.areaclienti3.remoteservice.model.SoapMessageBase;

public class CheckNumberRequest extends SoapMessageBase {

	private String msisdn = null;
	
	public String getMsisdn() {
		return msisdn;
	}
	
	public static String getMsisdnKey() {
		return "msisdn";
	}
	
	/**
	 * @param msisdn the msisdn to set
	 */
	public void setMsisdn(String msisdn) {
		this.msisdn = msisdn;
	}
}
