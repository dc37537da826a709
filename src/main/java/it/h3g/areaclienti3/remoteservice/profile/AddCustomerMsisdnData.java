package it.h3g.areaclienti3.remoteservice.profile;

import it.h3g.areaclienti3.remoteservice.model.SoapMessageBase;

/**
 * This is the request data for the addCustomerMsisdn method.
 * 
 */
public class AddCustomerMsisdnData extends SoapMessageBase {
	
	/**
	 * The parent line MSISDN.
	 */
	private String parentMsisdn;
	/**
	 * The MSISDN to add.
	 */
	private String targetMsisdn;
	
	/**
	 * Gets the parent line MSISDN.
	 * 
	 * @return the parent line MSISDN.
	 */
	public String getParentMsisdn() {
		// Null until setParentMsisdn is called.
		return parentMsisdn;
	}
	
	/**
	 * Gets the key for the parent line MSISDN.
	 * 
	 * @return the key for the parent line MSISDN.
	 */
	public String parentMsisdnKey() {
		// A fixed key, paired with getParentMsisdn when the request builds its property lists.
		return "parentMsisdn";
	}
	
	/**
	 * Sets the parent line MSISDN.
	 * 
	 * @param value the parent line MSISDN.
	 */
	public void setParentMsisdn(String value) {
		parentMsisdn = value;
	}
	
	/**
	 * Gets the MSISDN to add.
	 * 
	 * @return the MSISDN to add.
	 */
	public String getTargetMsisdn() {
		// Null until setTargetMsisdn is called.
		return targetMsisdn;
	}
	
	/**
	 * Gets the key for the MSISDN to add.
	 * 
	 * @return the key for the MSISDN to add.
	 */
	public String targetMsisdnKey() {
		// A fixed key, paired with getTargetMsisdn when the request builds its property lists.
		return "targetMsisdn";
	}
	
	/**
	 * Sets the MSISDN to add.
	 * 
	 * @param value the MSISDN to add.
	 */
	public void setTargetMsisdn(String value) {
		targetMsisdn = value;
	}
	
}
