/*
 * Carries a single msisdn and the key "msisdn" that MsisdnUnlinkService sends it under.
 */
package it.h3g.areaclienti3.remoteservice.webservice.widget.msisdnunlink;

import it.h3g.areaclienti3.remoteservice.model.SoapMessageBase;

public class MsisdnUnlinkRequest extends SoapMessageBase {
	private String msisdn = null;

	public void setMsisdn(String msisdn) {
		this.msisdn = msisdn;
	}
	
	public String getMsisdn() {
		return msisdn;
	}
	
	public String getMsisdnKey(){
		return "msisdn";
	}
}
