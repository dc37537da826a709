/*
 * Carries the check-number result; the flag stays false unless CheckNumberService parses a reply
 * whose text reads true.
 */
package it.h3g.areaclienti3.remoteservice.model.checknumber;

import it.h3g.areaclienti3.remoteservice.model.SoapErrorInfo;

public class CheckNumberResponse extends SoapErrorInfo {

	private boolean h3gNumber = false;
	
	public boolean isH3gNumber() {
		return h3gNumber;
	}
	
	/**
	 * @param isH3gNumber the isH3gNumber to set
	 */
	public void setH3gNumber(boolean isH3gNumber) {
		this.h3gNumber = isH3gNumber;
	}
	
}
