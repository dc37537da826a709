/*
 * Holds the four string inputs of an option activation, each null until set, and gives each one a
 * fixed key that ActivateOptionProcessor sends as its property name.
 */
package it.h3g.areaclienti3.remoteservice.activation;

import it.h3g.areaclienti3.remoteservice.model.SoapMessageBase;

public class ActivateOptionRequest extends SoapMessageBase {

    private String msisdn = null;
    private String packageId = null;
    private String optionCode = null;
    private String partnerMsisdn = null;
    
	public String getMsisdn() {
		return msisdn;
	}
	public void setMsisdn(String msisdn) {
		this.msisdn = msisdn;
	}
	public String getOptionCode() {
		return optionCode;
	}
	public void setOptionCode(String optionCode) {
		this.optionCode = optionCode;
	}
	public String getPartnerMsisdn() {
		return partnerMsisdn;
	}
	public void setPartnerMsisdn(String partnerMsisdn) {
		this.partnerMsisdn = partnerMsisdn;
	}
	public String getPackageId() {
		return packageId;
	}
	public void setPackageId(String packageId) {
		this.packageId = packageId;
	}

	/**
	 * The key methods return constant literals that are independent of the values held, so they
	 * give the same names even when a field is null.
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
	
	public String getPartnerMsisdnKey() {
		return "partnerMsisdn";
	}	
}
