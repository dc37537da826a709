/*
 * Adds a pending flag to SoapErrorInfo, filled by RegistrationStatusService.
 */
package it.h3g.areaclienti3.remoteservice.account;

import it.h3g.areaclienti3.remoteservice.model.SoapErrorInfo;

public class RegistrationStatusResponse extends SoapErrorInfo {

	/**
	 * Defaults to false, so a reply with no pending property reads as not pending.
	 */
	private boolean pending = false;
	
	public boolean getPending() {
		return pending;
	}
	
	public void setPending(boolean approvalPending) {
		this.pending = approvalPending;
	}
}
