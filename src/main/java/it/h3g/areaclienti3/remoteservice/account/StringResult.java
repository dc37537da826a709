/*
 * Wraps a single string value, which starts null, on top of SoapErrorInfo.
 */
package it.h3g.areaclienti3.remoteservice.account;

import it.h3g.areaclienti3.remoteservice.model.SoapErrorInfo;

public class StringResult extends SoapErrorInfo {

	private String value = null;
	
	public String getValue() {
		return value;
	}
	
	public void setValue(String value) {
		this.value = value;
	}
}
