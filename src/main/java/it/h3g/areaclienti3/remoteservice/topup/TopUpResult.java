/*
 * Holds the tracking id and scratch type returned by a top-up call; both stay null when the reply
 * lacks them. It extends SoapErrorInfo.
 */
package it.h3g.areaclienti3.remoteservice.topup;

import it.h3g.areaclienti3.remoteservice.model.SoapErrorInfo;

public class TopUpResult extends SoapErrorInfo {

	private String trackingId = null;
	private String scratchType = null;
	
	public String getTrackingId() {
		return trackingId;
	}
	public void setTrackingId(String trackingId) {
		this.trackingId = trackingId;
	}
	public String getScratchType() {
		return scratchType;
	}
	public void setScratchType(String scratchType) {
		this.scratchType = scratchType;
	}
}
