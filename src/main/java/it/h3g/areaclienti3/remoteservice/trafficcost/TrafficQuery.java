/*
 * Holds the parameters of one traffic query: a number, a from/to date range, a traffic type, a
 * personal-or-company value and an aggregation switch, each null until set. The static name
 * methods give the wire name of each field without needing an instance. A request lists these
 * names and reads the matching values through the getters.
 */
package it.h3g.areaclienti3.remoteservice.trafficcost;

import it.h3g.areaclienti3.remoteservice.model.SoapMessageBase;

import java.util.Date;

public class TrafficQuery extends SoapMessageBase {

	private String msisdn = null;
	private Date fromDate = null;
	private Date toDate = null;
	private String trafficType = null;
	private String personalOrCompany = null;
	private Boolean aggregated = null;

	public String getMsisdn() {
		return msisdn;
	}

	/**
	 * Each name method returns a constant equal to its field name. Changing one changes the name
	 * UnbilledTrafficRequest lists for that field.
	 */
	public static String getMsisdnName() {
		return "msisdn";
	}

	public void setMsisdn(String msisdn) {
		this.msisdn = msisdn;
	}

	public Date getFromDate() {
		return fromDate;
	}

	public static String getFromDateName() {
		return "fromDate";
	}

	public void setFromDate(Date fromDate) {
		this.fromDate = fromDate;
	}

	public Date getToDate() {
		return toDate;
	}

	public static String getToDateName() {
		return "toDate";
	}

	public void setToDate(Date toDate) {
		this.toDate = toDate;
	}

	public String getTrafficType() {
		return trafficType;
	}

	public static String getTrafficTypeName() {
		return "trafficType";
	}

	public void setTrafficType(String trafficType) {
		this.trafficType = trafficType;
	}

	public String getPersonalOrCompany() {
		return personalOrCompany;
	}

	public static String getPersonalOrCompanyName() {
		return "personalOrCompany";
	}

	public void setPersonalOrCompany(String personalOrCompany) {
		this.personalOrCompany = personalOrCompany;
	}

	public Boolean getAggregated() {
		return aggregated;
	}

	public static String getAggregatedName() {
		return "aggregated";
	}

	public void setAggregated(Boolean aggregated) {
		this.aggregated = aggregated;
	}
}
