package it.h3g.areaclienti3.remoteservice.account;

import it.h3g.areaclienti3.remoteservice.model.SoapMessageBase;

/**
 * request message for an msisdn
 */

public class MsisdnRequest extends SoapMessageBase {
	
	/**
	 * Null until set; sent under msisdnKey().
	 */
	private String msisdn = null;
	
	/**
	 * Retrieve the key for the msisdn property
	 * @return
	 */
	public static String msisdnKey(){
		// Used by RetrieveScheduleListService as the request property name, so it must match the
		// service element name.
		return "msisdn";
	}

	public String getMsisdn() {
		return msisdn;
	}

	public void setMsisdn(String msisdn) {
		this.msisdn = msisdn;
	}
	
	

}
