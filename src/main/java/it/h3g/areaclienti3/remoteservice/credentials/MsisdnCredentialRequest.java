package it.h3g.areaclienti3.remoteservice.credentials;

import it.h3g.areaclienti3.remoteservice.model.SoapMessageBase;

/**
 * Carries a single MSISDN. Null is allowed and makes MsisdnCredentialService fall back to the
 * parent's MSISDN in getMsisdn.
 */
public class MsisdnCredentialRequest extends SoapMessageBase {
	
	/**
	 * The MSISDN of the request.
	 */
	private String msisdn = null;
	
	/**
	 * Retrieves the MSISDN.
	 * @return The MSISDN.
	 */
	public String getMsisdn() {
		return msisdn;
	}

	/**
	 * Retrieves the MSISDN property key name.
	 * @return The msisdn key name; it is always "msisdn".
	 */
	public static String getMsisdnKey() {
		return "msisdn";
	}
	
	/**
	 * Sets the MSISDN for the request.
	 * @param msisdn The MSISDN to set.
	 */
	public void setMsisdn(String msisdn) {
		this.msisdn = msisdn;
	}
}
