package it.h3g.areaclienti3.remoteservice.credentials;

import it.h3g.areaclienti3.remoteservice.model.SoapMessageBase;

/**
 * Base request for the recovery question. SecretAnswerRequest extends it, so changes to these
 * fields or keys also affect the password recovery service.
 */
public class RecoveryQuestionRequest extends SoapMessageBase {
	/**
	 * The recovery channel.
	 */
	private String pwdChannel = null;
	
	/**
	 * The MSISDN for which to retrieve the recovery 
	 * question.
	 */
	private String msisdn = null;
	
	/**
	 * Retrieves the password recovery channel.
	 * @return The password recovery channel.
	 */
	public String getPwdChannel() {
		return pwdChannel;
	}

	/**
	 * Retrieves the channel property key name.
	 * @return The channel property key name. It is always "pwdchannel".
	 */
	public static String getPwdChannelKey() {
		// Lower case, unlike the camel-case keys of the other requests. It is sent verbatim as the
		// property name.
		return "pwdchannel";
	}

	/**
	 * Retrieves the MSISDN.
	 * @return The MSISDN.
	 */
	public String getMsisdn() {
		return msisdn;
	}

	/**
	 * Retrieves the MSISDN property key name.
	 * @return The MSISDN property key; it is always "msisdn".
	 */
	public static String getMsisdnKey() {
		return "msisdn";
	}
	
	/**
	 * Sets the channel property.
	 * @param pwdChannel The channel.
	 */
	public void setPwdChannel(String pwdChannel) {
		this.pwdChannel = pwdChannel;
	}

	/**
	 * Sets the MSISDN for the request.
	 * @param msisdn The MSISDN to set.
	 */
	public void setMsisdn(String msisdn) {
		this.msisdn = msisdn;
	}
}
