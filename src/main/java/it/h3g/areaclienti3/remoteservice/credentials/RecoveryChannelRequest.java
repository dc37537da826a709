package it.h3g.areaclienti3.remoteservice.credentials;

import it.h3g.areaclienti3.remoteservice.model.SoapMessageBase;

/**
 * Carries the MSISDN and the email for the recovery channel service. Both start as null and are
 * sent as they are.
 */
public class RecoveryChannelRequest extends SoapMessageBase {
	/**
	 * The email of the user.
	 */
	private String email = null;
	
	/**
	 * The MSISDN of the user.
	 */
	private String msisdn = null;
	
	/**
	 * Retrieves the email address of the user.
	 * @return The email of the user.
	 */
	public String getEmail() {
		return email;
	}

	
	/**
	 * Retrieves the key name for the email property.
	 * @return The key name for the email property.
	 */
	public static String getEmailKey() {
		// Used verbatim as the SOAP property name for the email.
		return "email";
	}

	/**
	 * Retrieves the MSISDN of the user.
	 * @return The MSISDN of the user.
	 */
	public String getMsisdn() {
		return msisdn;
	}

	/**	
	 * Retrieves the key name for the MSISDN property.
	 * @return The key name for the MSISDN property.
	 */
	public static String getMsisdnKey() {
		// Same key text as the MSISDN keys of the other requests in this package.
		return "msisdn";
	}

	/**
	 * Sets the email property.
	 * @param email The email of the user.
	 */
	public void setEmail(String email) {
		this.email = email;
	}

	/**
	 * Sets the MSISDN property.
	 * @param msisdn The MSISDN of the user.
	 */
	public void setMsisdn(String msisdn) {
		this.msisdn = msisdn;
	}
}
