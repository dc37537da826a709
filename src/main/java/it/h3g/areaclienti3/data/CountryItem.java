package it.h3g.areaclienti3.data;

import it.h3g.areaclienti3.remoteservice.model.roaming.RoamingCountry;

import java.io.Serializable;

/**
 * A country of a roaming zone: its id, its name and its code, as the roaming countries service
 * gives them.
 */
public class CountryItem implements Serializable {

	private static final long serialVersionUID = 1L;

	private String id;
	private String name;
	private String code;

	public CountryItem(RoamingCountry country) {
		id = country.getCountryId();
		name = country.getLabel();
		code = country.getCountryCode();
	}

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public String getCode() {
		return code;
	}
}
