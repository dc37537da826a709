/*
 * Carries the continent identifier for the roaming-countries call, together with the fixed key
 * name under which RoamingCountriesRequest sends it.
 */
package it.h3g.areaclienti3.remoteservice.model.roaming;

import it.h3g.areaclienti3.remoteservice.model.SoapMessageBase;

public class RoamingCountriesParams extends SoapMessageBase {

	private String continentId = null;

	public String getContinentId() {
		return continentId;
	}

	public void setContinentId(String continentId) {
		this.continentId = continentId;
	}
	
	public static String continentIdKey() {
		return "continentId";
	}
}
