/*
 * Holds the outcome of an option update: whether it changed, plus cause code and description,
 * together with the error fields inherited from SoapErrorInfo.
 */
package it.h3g.areaclienti3.remoteservice.activation;

import it.h3g.areaclienti3.remoteservice.model.SoapErrorInfo;

/**
 * UpdateOptionProcessor web service response model
 */
public class UpdateOptionResult extends SoapErrorInfo {
	/**
	 * Defaults to false, so a reply without a changed field reads as not changed; a null can still
	 * be set explicitly through setChanged.
	 */
	private Boolean changed = false;
	private String causeCode = null;
	private String causeDescription = null;
	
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
