/*
 * Carries the outcome of an option activation as filled in by ActivateOptionProcessor: a change
 * flag plus a cause code and description, on top of the error data inherited from SoapErrorInfo.
 */
package it.h3g.areaclienti3.remoteservice.activation;

import it.h3g.areaclienti3.remoteservice.model.SoapErrorInfo;

import java.util.List;

public class ActivateOptionResult extends SoapErrorInfo {

	/**
	 * Starts as false, so a reply without a changed property reads as no change. Being a Boolean,
	 * it becomes null if a caller passes null to the setter.
	 */
	private Boolean changed = false;
	private String causeCode = null;
	private String causeDescription = null;
	private List<String> causeList = null;
	
	public Boolean getChanged() {
		return changed;
	}
	public String getCauseCode() {
		return causeCode;
	}
	public String getCauseDescription() {
		return causeDescription;
	}
	public void setChanged(Boolean changed) {
		this.changed = changed;
	}
	public void setCauseCode(String causeCode) {
		this.causeCode = causeCode;
	}
	public void setCauseDescription(String causeDescription) {
		this.causeDescription = causeDescription;
	}
}
