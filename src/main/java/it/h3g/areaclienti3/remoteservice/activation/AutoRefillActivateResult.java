/*
 * Holds the reply of an auto-refill activation: a change flag and a cause code and description,
 * besides the error data from SoapErrorInfo.
 */
package it.h3g.areaclienti3.remoteservice.activation;

import it.h3g.areaclienti3.remoteservice.model.SoapErrorInfo;

public class AutoRefillActivateResult extends SoapErrorInfo {
   
	/**
	 * A primitive boolean, so it is never null. It reads false both when the service reported no
	 * change and when the reply lacked the property.
	 */
	private boolean changed = false;
	private String causeCode = null;
	private String causeDescription = null;	

    
	public boolean getChanged() {
		return changed;
	}
	public void setChanged(boolean changed) {
		this.changed = changed;
	}
	public String getCauseCode() {
		return causeCode;
	}
	public void setCauseCode(String causeCode) {
		this.causeCode = causeCode;
	}
	public String getCauseDescription() {
		return causeDescription;
	}
	public void setCauseDescription(String causeDescription) {
		this.causeDescription = causeDescription;
	}
	
}
