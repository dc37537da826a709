package it.h3g.areaclienti3.remoteservice.profile;

/**
 * This object contains the subscriber address information.
 * 
 */
public class ProfileAddress {
	/**
	 * The profile owning this address.
	 */
	final CustomerProfile profile;
	/**
	 * The street type.
	 */
	private String streetType = null;
	/**
	 * The street name.
	 */
	private String street = null;
	/**
	 * The civic number.
	 */
	private String streetNumber = null;
	/**
	 * The zip code.
	 */
	private String zipCode = null;
	/**
	 * The city name.
	 */
	private String city = null;
	/**
	 * The province.
	 */
	private String province = null;
	/**
	 * The country name.
	 */
	private String country = null;
	
	/**
	 * The street type.
	 * 
	 * @return the street type.
	 */
	public String getStreetType() {
		// Null unless the response held this key. parseAddress leaves absent fields untouched.
		return streetType;
	}
	
	/**
	 * The name in SOAP feedback for the street type.
	 * 
	 * @return the name in SOAP feedback for the street type.
	 */
	public String streetTypeKey() {
		// Keys are matched verbatim inside the nested address object. The same keys serve both the
		// customer and the billing address.
		return "streetType";
	}
	
	/**
	 * The street name.
	 * 
	 * @return the street name.
	 */
	public String getStreet() {
		return street;
	}
	
	/**
	 * The name in SOAP feedback for the street name.
	 * 
	 * @return the name in SOAP feedback for the street name.
	 */
	public String streetKey() {
		return "street";
	}
	
	/**
	 * The civic number.
	 * 
	 * @return the civic number.
	 */
	public String getStreetNumber() {
		return streetNumber;
	}
	
	/**
	 * The name in SOAP feedback for the street number.
	 * 
	 * @return the name in SOAP feedback for the street number.
	 */
	public String streetNumberKey() {
		return "streetNumber";
	}
	
	/**
	 * The zip code.
	 * 
	 * @return the zip code.
	 */
	public String getZipCode() {
		return zipCode;
	}
	
	/**
	 * The name in SOAP feedback for the zip code.
	 * 
	 * @return the name in SOAP feedback for the zip code.
	 */
	public String zipCodeKey() {
		return "zipCode";
	}
	
	/**
	 * The city name.
	 * 
	 * @return the city name.
	 */
	public String getCity() {
		return city;
	}
	
	/**
	 * The name in SOAP feedback for the city name.
	 * 
	 * @return the name in SOAP feedback for the city name.
	 */
	public String cityKey() {
		return "city";
	}
	
	/**
	 * The province.
	 * 
	 * @return the province.
	 */
	public String getProvince() {
		return province;
	}
	
	/**
	 * The name in SOAP feedback for the province.
	 * 
	 * @return the name in SOAP feedback for the province.
	 */
	public String provinceKey() {
		return "province";
	}
	
	/**
	 * The country name.
	 * 
	 * @return the country name.
	 */
	public String getCountry() {
		return country;
	}
	
	/**
	 * The name in SOAP feedback for the country.
	 * 
	 * @return the name in SOAP feedback for the country.
	 */
	public String countryKey() {
		return "country";
	}
	
	/**
	 * Constructor.
	 * 
	 * @param heapOwner the profile owning this address.
	 */
	public ProfileAddress(CustomerProfile heapOwner) {
		// profile is final and set once here. Each CustomerProfile creates two instances that
		// point back to it.
		super();
		profile = heapOwner;
		// All fields start null. parseAddress fills only the keys whose guard holds, so the others
		// stay null.
		streetType = null;
		street = null;
		streetNumber = null;
		zipCode = null;
		city = null;
		province = null;
		country = null;
	}
	
	/**
	 * The street type.
	 * 
	 * @param streetType the street type.
	 */
	public void setStreetType(String streetType) {
		// Setters accept null and overwrite any earlier value.
		this.streetType = streetType;
	}
	
	/**
	 * The street name.
	 * 
	 * @param street the street name.
	 */
	public void setStreet(String street) {
		this.street = street;
	}
	
	/**
	 * The civic number.
	 * 
	 * @param streetNumber the civic number.
	 */
	public void setStreetNumber(String streetNumber) {
		this.streetNumber = streetNumber;
	}
	
	/**
	 * The zip code.
	 * 
	 * @param zipCode the zip code.
	 */
	public void setZipCode(String zipCode) {
		this.zipCode = zipCode;
	}
	
	/**
	 * The city name.
	 * 
	 * @param city the city name.
	 */
	public void setCity(String city) {
		this.city = city;
	}
	
	/**
	 * The province.
	 * 
	 * @param province the province.
	 */
	public void setProvince(String province) {
		this.province = province;
	}
	
	/**
	 * The country name.
	 * 
	 * @param country the country name.
	 */
	public void setCountry(String country) {
		this.country = country;
	}
	
}
