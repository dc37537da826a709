package it.h3g.areaclienti3.data;

import java.io.Serializable;

/**
 * An address of the customer as the profile screen shows it: toponym (street type), street, house
 * number, zip code, city and province, copied from the profile service's address.
 */
public class Address2 implements Serializable {

	private static final long serialVersionUID = 1L;

	private String toponym;
	private String street;
	private String houseNumber;
	private String zipCode;
	private String city;
	private String province;

	public Address2() {
	}

	public Address2(it.h3g.areaclienti3.remoteservice.profile.ProfileAddress source) {
		if (source != null) {
			toponym = source.getStreetType();
			street = source.getStreet();
			houseNumber = source.getStreetNumber();
			zipCode = source.getZipCode();
			city = source.getCity();
			province = source.getProvince();
		}
	}

	public String getToponym() {
		return toponym;
	}

	public String getStreet() {
		return street;
	}

	public String getHouseNumber() {
		return houseNumber;
	}

	public String getZipCode() {
		return zipCode;
	}

	public String getCity() {
		return city;
	}

	public String getProvince() {
		return province;
	}
}
