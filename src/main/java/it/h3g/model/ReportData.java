/*
 * Groups three long identifiers with a list of NetworkData samples; toString prints them together,
 * and each sample is printed through its own toString.
 */
package it.h3g.model;

import java.util.ArrayList;

public class ReportData {

	private long imsi;
	private long imei;
	private long msisdn;
	private ArrayList<NetworkData> dataValues;

	public long getImsi() {
		return imsi;
	}

	public void setImsi(long imsi) {
		this.imsi = imsi;
	}

	public long getImei() {
		return imei;
	}

	public void setImei(long imei) {
		this.imei = imei;
	}

	public ArrayList<NetworkData> getDataValues() {
		return dataValues;
	}

	/**
	 * Stores the caller's list itself rather than a copy, so later changes to that list show
	 * through getDataValues.
	 */
	public void setDataValues(ArrayList<NetworkData> networkDatas) {
		this.dataValues = networkDatas;
	}

	@Override
	public String toString() {
		return "ReportData [imsi=" + imsi + ", imei=" + imei + ", msisdn="
				+ msisdn + ", dataValues=" + dataValues + "]";
	}

	public long getMsisdn() {
		return msisdn;
	}

	public void setMsisdn(long msisdn) {
		this.msisdn = msisdn;
	}

}
