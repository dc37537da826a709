/*
 * Carries the subscriber number for a top-up history call. TopUpHistoryService sends it under the
 * key returned by getMsisdnKey.
 */
package it.h3g.areaclienti3.remoteservice.topup;

import it.h3g.areaclienti3.remoteservice.model.SoapMessageBase;

public class TopUpHistoryRequest extends SoapMessageBase {
	private String msisdn = null;

	public String getMsisdn() {
		return msisdn;
	}

	public void setMsisdn(String msisdn) {
		this.msisdn = msisdn;
	}
	
	public static String getMsisdnKey(){
		 return "msisdn"; 
	}
}
