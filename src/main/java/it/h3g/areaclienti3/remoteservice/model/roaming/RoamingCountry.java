/*
 * One roaming country as read from a reply row: its display label, identifier and country code,
 * each null when the row lacks it. The countries parser fills none of the inherited SoapErrorInfo
 * state.
 */
package it.h3g.areaclienti3.remoteservice.model.roaming;

import it.h3g.areaclienti3.remoteservice.model.SoapErrorInfo;

public class RoamingCountry extends SoapErrorInfo {

	private String label;
	private String countryId;
	private String countryCode;

	public String getLabel() {
		return label;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	public String getCountryId() {
		return countryId;
	}

	public void setCountryId(String countryId) {
		this.countryId = countryId;
	}

	public String getCountryCode() {
		return countryCode;
	}

	public void setCountryCode(String countryCode) {
		this.countryCode = countryCode;
	}
}
