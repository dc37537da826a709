/*
 * Holds a flat set of settings as mutable fields: integer periods, a timeout, a packet length and
 * a maximum age, one flag, a float percentage and an error string. Each getter and setter reads or
 * writes one field with no checks, so a value that is never set stays 0, false or null.
 */
package it.h3g.model;

public class APIResponse {

	/**
	 * These fields have package access, so other classes in it.h3g.model can read and write them
	 * without going through the setters.
	 */
	int period;
	int packetLength;
	String error;
	int gpsPeriod;
	int gpsTimeout;
	int sendPeriod;
	boolean positionEnabled;
	int positionMaxAge;
	float maxDeltaSendPeriodPerc;

	public int getPeriod() {
		return period;
	}

	public void setPeriod(int period) {
		this.period = period;
	}

	public int getPacketLength() {
		return packetLength;
	}

	public void setPacketLength(int packetLength) {
		this.packetLength = packetLength;
	}

	public String getError() {
		return error;
	}

	public void setError(String error) {
		this.error = error;
	}

	public int getGpsPeriod() {
		return gpsPeriod;
	}

	public void setGpsPeriod(int gpsPeriod) {
		this.gpsPeriod = gpsPeriod;
	}

	public int getGpsTimeout() {
		return gpsTimeout;
	}

	public void setGpsTimeout(int gpsTimeout) {
		this.gpsTimeout = gpsTimeout;
	}

	public int getSendPeriod() {
		return sendPeriod;
	}

	public void setSendPeriod(int sendPeriod) {
		this.sendPeriod = sendPeriod;
	}

	public boolean isPositionEnabled() {
		return positionEnabled;
	}

	public void setPositionEnabled(boolean positionEnabled) {
		this.positionEnabled = positionEnabled;
	}

	public int getPositionMaxAge() {
		return positionMaxAge;
	}

	public void setPositionMaxAge(int positionMaxAge) {
		this.positionMaxAge = positionMaxAge;
	}

	public float getMaxDeltaSendPeriodPerc() {
		return maxDeltaSendPeriodPerc;
	}

	public void setMaxDeltaSendPeriodPerc(float maxDeltaSendPeriodPerc) {
		this.maxDeltaSendPeriodPerc = maxDeltaSendPeriodPerc;
	}

}
