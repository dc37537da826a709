package it.h3g.model;

/**
 * One consent given or revoked for network monitoring, as stored in the consents table and sent
 * to the server as JSON.
 */
public class ConsentData {

	private long timeStamp;
	private long imsi;
	private boolean consent;
	private long msisdn;

	public long getTimeStamp() {
		return timeStamp;
	}

	public void setTimeStamp(long timeStamp) {
		this.timeStamp = timeStamp;
	}

	public long getImsi() {
		return imsi;
	}

	public void setImsi(long imsi) {
		this.imsi = imsi;
	}

	public boolean isConsent() {
		return consent;
	}

	public void setConsent(boolean consent) {
		this.consent = consent;
	}

	public long getMsisdn() {
		return msisdn;
	}

	public void setMsisdn(long msisdn) {
		this.msisdn = msisdn;
	}
}
