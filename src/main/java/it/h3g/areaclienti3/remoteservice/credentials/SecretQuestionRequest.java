package it.h3g.areaclienti3.remoteservice.credentials;

import it.h3g.areaclienti3.remoteservice.model.SoapMessageBase;

/**
 * Carries only the MSISDN. A null value makes getMsisdn in SecretQuestionService fall back to the
 * parent's MSISDN.
 */
public class SecretQuestionRequest extends SoapMessageBase {
	
	/**
	 * The MSISDN for which to retrieve the secret 
	 * question.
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
