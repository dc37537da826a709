/*
 * Holds the three string inputs of an option deactivation (msisdn, optionCode, packageId), each
 * null until set, and the fixed key under which DeactivateOptionProcessor sends each one.
 */
package it.h3g.areaclienti3.remoteservice.activation;

import it.h3g.areaclienti3.remoteservice.model.SoapMessageBase;

public class DeactivateOptionRequest extends SoapMessageBase {
    
	private String msisdn = null;
    private String optionCode = null;
    private String packageId = null;
    
	public String getMsisdn() {
		return msisdn;
	}
	public void setMsisdn(String msisdn) {
		this.msisdn = msisdn;
	}
	public String getPackageId() {
		return packageId;
	}
	public void setPackageId(String packageId) {
		this.packageId = packageId;
	}	
	public String getOptionCode() {
		return optionCode;
	}
	public void setOptionCode(String optionCode) {
		this.optionCode = optionCode;
	}

	/**
	 * Keys are constants, not derived from the field names, so renaming a field leaves the name
	 * that is sent unchanged.
	 */
	public String getMsisdnKey() {
		return "msisdn";
	}
	
	public String getPackageIdKey() {
		return "packageId";
	}
	
	public String getOptionCodeKey() {
		return "optionCode";
	}
		
}
