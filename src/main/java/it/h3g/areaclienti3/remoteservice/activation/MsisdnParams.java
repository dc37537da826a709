package it.h3g.areaclienti3.remoteservice.activation;

import it.h3g.areaclienti3.remoteservice.model.SoapMessageBase;

/**
 * Msisdn request parameters
 */
public class MsisdnParams extends SoapMessageBase {

	private String msisdn = null;
	
	/**
	 * Return the msisdn
	 * @return Msisdn
	 */
	public String getMsisdn() {
		return this.msisdn;
	}
	
	/**
	 * Return the msisdn parameter name
	 * @return Msisdn parameter name
	 */
	public String getMsisdnParamName() {
		// Must match the service's parameter name. getPropertyNames pairs it by position with the
		// getMsisdn value.
		return "msisdn";
	}
	
	/**
	 * Define the msisdn
	 * @param msisdn Msisdn to set
	 */
	public void setMsisdn(String msisdn) {
		this.msisdn = msisdn;
	}
	
}
