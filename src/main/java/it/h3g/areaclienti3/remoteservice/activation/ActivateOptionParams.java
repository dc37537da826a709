package it.h3g.areaclienti3.remoteservice.activation;

import it.h3g.areaclienti3.remoteservice.model.SoapMessageBase;

/**
 * Activate option request parameters
 */
public class ActivateOptionParams extends SoapMessageBase {
	
	/**
	 * Every field starts null and is sent as null when unset, since the request always adds all
	 * seven values.
	 */
	private String msisdn = null;
	private String optionCode = null;
	private String value = null;
	private String updateType = null;
	
	private String autoRefillAmount = null;
	private String autoRefillThresholdId = null;
	private String autoRefillThresholdAmount = null;
	

	/**
	 * Return the msisdn
	 * @return Msisdn
	 */
	public String getMsisdn() {
		return this.msisdn;
	}
	
	public String getOptionCode() {
		return optionCode;
	}
	public void setOptionCode(String optionCode) {
		this.optionCode = optionCode;
	}
	public String getValue() {
		return value;
	}
	public String getUpdateType() {
		return updateType;
	}
	public void setValue(String value) {
		this.value = value;
	}
	public void setUpdateType(String updateType) {
		this.updateType = updateType;
	}
	
	public String getAutoRefillThresholdAmount() {
		return autoRefillThresholdAmount;
	}
	
	public String getAutoRefillAmount() {
		return autoRefillAmount;
	}
	public void setAutoRefillThresholdAmount(String autoRefillThresholdAmount) {
		this.autoRefillThresholdAmount = autoRefillThresholdAmount;
	}
	
	public void setAutoRefillAmount(String autoRefillAmount) {
		this.autoRefillAmount = autoRefillAmount;
	}
	
	public String getAutoRefillThresholdId() {
		return autoRefillThresholdId;
	}
	
	public void setAutoRefillThresholdId(String autoRefillThresholdId) {
		this.autoRefillThresholdId = autoRefillThresholdId;
	}
	
	/**
	 * Return the msisdn parameter name
	 * @return Msisdn parameter name
	 */
	public String getMsisdnParamName() {
		// Parameter names must match what the service expects. UpdateOptionProcessor pairs each
		// one by position with the value from its getter.
		return "msisdn";
	}

	public String getOptionCodeParamName() {
		return "optionCode";
	}
	
	public String getUpdateTypeParamName() {
		return "updateType";
	}
	
	public String getValueParamName() {
		return "value";
	}
	
	public String getAutoRefillAmountParamName(){
		return "autoRefillAmount";
	}
	
	public String getAutoRefillThresholdIdParamName(){
		return "autoRefillThresholdId";
	}
	
	public String getAutoRefillThresholdAmountParamName(){
		return "autoRefillThresholdAmount";
	}
	
	/**
	 * Define the msisdn
	 * @param msisdn Msisdn to set
	 */
	public void setMsisdn(String msisdn) {
		this.msisdn = msisdn;
	}
	
}
