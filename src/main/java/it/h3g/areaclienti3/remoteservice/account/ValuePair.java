/*
 * Pairs a primary and a secondary string, both null until set, on top of whatever SoapErrorInfo
 * provides; nothing here relates the two values.
 */
package it.h3g.areaclienti3.remoteservice.account;

import it.h3g.areaclienti3.remoteservice.model.SoapErrorInfo;

public class ValuePair extends SoapErrorInfo{
	
	private String primaryValue = null;
	private String secondaryValue = null;

	
	public ValuePair() {
		super();
	}
	
	public String getPrimaryValue() {
		return primaryValue;
	}
	
	public String getSecondaryValue() {
		return secondaryValue;
	}
	
	public void setPrimaryValue(String primaryValue) {
		this.primaryValue = primaryValue;
	}
	
	public void setSecondaryValue(String secondaryValue) {
		this.secondaryValue = secondaryValue;
	}
}
