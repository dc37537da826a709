/*
 * Holds a customer's personal, contact, billing and classification data as strings, filled through
 * setters and read through getters. Most setters store the value unchanged. The consent,
 * newsletter, marketing, address, autoRenew, paperless and directDebit setters instead turn "Y"
 * (any case) into "true" and anything else into "false". Their getters therefore return only
 * "true", "false", or null if the setter was never called. The sms setter also keeps other values
 * as given, and its getter reports "false" when nothing usable was stored. The class is a plain
 * mutable holder with no checks between fields.
 */
package it.h3g.areaclienti3.data;

public class CustomerProfile {

    private String pin;
    private String bankAccount;
    private String postcode;
    private String region;
    private String email;
    private String phone;
    private String mobile;
    private String fax;
    private String iban;
    private String taxCode;
    private String vatNumber;
    private String newsletter;
    private String marketing;
    private String sms;
    private String billingAddress;
    private String accountCode;
    private String address;
    private String autoRenew;
    private String paperless;
    private String directDebit;
    private String firstName;
    private String lastName;

    private String title;
    private String dateOfBirth;
    private String nationality;
    private String company;
    private String department;
    private String position;
    private String street;
    private String city;
    private String province;
    private String country;
    private String zipCode;
    private String customerType;
    private String language;
    private String channel;
    private String status;
    private String category;
    private String segment;
    private String group;
    private String source;
    private String origin;
    private String campaign;
    private String consent;

    private String notes;
    private String remark;



	/**
	 * Leaves every field null; a flag field holds "true" or "false" only once its setter has run.
	 */
	public CustomerProfile() {
	}

	public String getNotes() {
		return notes;
	}

	public void setNotes(String notes) {
		this.notes = notes;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public String getFirstName() {
		return firstName;
	}

	public void setFirstName(String firstName) {
		this.firstName = firstName;
	}

	public String getLastName() {
		return lastName;
	}

	public void setNationality(String nationality) {
		this.nationality = nationality;
	}

	public void setLastName(String lastName) {
		this.lastName = lastName;
	}

	public String getNationality() {
		return nationality;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getDateOfBirth() {
		return dateOfBirth;
	}

	public void setDateOfBirth(String date) {
		this.dateOfBirth = date;
	}

	public String getCompany() {
		return company;
	}

	public void setCompany(String company) {
		this.company = company;
	}

	public String getDepartment() {
		return department;
	}

	public void setDepartment(String department) {
		this.department = department;
	}

	public String getPosition() {
		return position;
	}

	public void setPosition(String position) {
		this.position = position;
	}

	public String getStreet() {
		return street;
	}

	public void setStreet(String street) {
		this.street = street;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public String getProvince() {
		return province;
	}

	public void setProvince(String province) {
		this.province = province;
	}

	public String getCountry() {
		return country;
	}

	public void setCountry(String country) {
		this.country = country;
	}

	public String getZipCode() {
		return zipCode;
	}

	public void setZipCode(String zipCode) {
		this.zipCode = zipCode;
	}

	public String getCustomerType() {
		return customerType;
	}

	public void setCustomerType(String customerType) {
		this.customerType = customerType;
	}


	public void setLanguage(String language) {
		this.language = language;
	}


	public String getStatus() {
		return status;
	}

	public void setChannel(String channel) {
		this.channel = channel;
	}

	public String getCategory() {
		return category;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public void setCategory(String category) {
		this.category = category;
	}

	public String getSegment() {
		return segment;
	}

	public void setSegment(String segment) {
		this.segment = segment;
	}

	public String getGroup() {
		return group;
	}

	public void setGroup(String group) {
		this.group = group;
	}

	public String getSource() {
		return source;
	}

	public void setSource(String source) {
		this.source = source;
	}

	public String getOrigin() {
		return origin;
	}

	public void setOrigin(String origin) {
		this.origin = origin;
	}

	public String getCampaign() {
		return campaign;
	}

	public void setCampaign(String campaign) {
		this.campaign = campaign;
	}

	public String getRegion() {
		return region;
	}

	public void setRegion(String region) {
		this.region = region;
	}

	public String getConsent() {
		return consent;
	}

	public void setConsent(String consent) {
		// Calls equalsIgnoreCase on the argument, so a null consent throws NullPointerException;
		// "y" and "Y" both give "true", while "N", "" or "yes" all give "false".
		if(consent.equalsIgnoreCase("y")){
			this.consent="true";
		} else {
			this.consent="false";
		}
	}


	public String getPin() {
		return pin;
	}

	public void setPin(String pin) {
		this.pin = pin;
	}

	public String getBankAccount() {
		return bankAccount;
	}

	public void setBankAccount(String bankAccount) {
		this.bankAccount = bankAccount;
	}

	public String getPostcode() {
		return postcode;
	}

	public void setPostcode(String postcode) {
		this.postcode = postcode;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public String getFax() {
		return fax;
	}

	public void setFax(String fax) {
		this.fax = fax;
	}

	public String getIban() {
		return iban;
	}

	public void setIban(String iban) {
		this.iban = iban;
	}

	public String getTaxCode() {
		return taxCode;
	}

	public void setTaxCode(String taxCode) {
		this.taxCode = taxCode;
	}

	public String getVatNumber() {
		return vatNumber;
	}

	public void setVatNumber(String vatNumber) {
		this.vatNumber = vatNumber;
	}

	public String getNewsletter() {
		return newsletter;
	}

	public void setNewsletter(String newsletter) {
		// Same conversion as consent: setNewsletter("y") stores "true", setNewsletter("N") stores
		// "false", and a null argument throws before anything is stored.
		if(newsletter.equalsIgnoreCase("Y")){
			this.newsletter="true";
		} else {
			this.newsletter="false";
		}
	}

	public String getMarketing() {
		return marketing;
	}

	public void setMarketing(String marketing) {
		if(marketing.equalsIgnoreCase("Y")){
			this.marketing="true";
		} else {
			this.marketing="false";
		}
	}

	public String getBillingAddress() {
		return billingAddress;
	}

	public void setBillingAddress(String billingAddress) {
		this.billingAddress = billingAddress;
	}

	public String getSms() {
		// Falls back to "false" when sms is null (never set) or empty, for example after
		// setSms(""), so this getter never returns null; any other stored text comes back
		// unchanged.
		return (sms != null && sms.length() > 0 ? sms : "false");
	}

	public void setSms(String sms) {
		// Three-way mapping: "Y" or "y" becomes "true", "N" or "n" becomes "false", and any other
		// non-null text such as "1" is stored as given, so getSms can return values other than
		// true and false.
		if(sms.equalsIgnoreCase("Y")){
			this.sms="true";
		} else if(sms.equalsIgnoreCase("N")){
			this.sms="false";
		} else {
			this.sms=sms;
		}
	}

	public String getAccountCode() {
		return accountCode;
	}

	public void setAccountCode(String accountCode) {
		this.accountCode = accountCode;
	}

	public String getAddress() {
		return address;
	}

	public String getAutoRenew() {
		return autoRenew;
	}

	public void setAddress(String address) {
		// Unlike street or billingAddress, this field keeps a flag rather than text:
		// setAddress("Y") stores "true" and any other value stores "false".
		if(address.equalsIgnoreCase("Y")){
			this.address="true";
		} else {
			this.address="false";
		}
	}

	public void setAutoRenew(String autoRenew) {
		// Same Y-to-"true" conversion as the other flag setters; a null argument throws
		// NullPointerException and leaves the old value in place.
		if(autoRenew.equalsIgnoreCase("Y")){
			this.autoRenew="true";
		} else {
			this.autoRenew="false";
		}
	}


	public void setPaperless(String paperless) {
		if(paperless.equalsIgnoreCase("Y")){
			this.paperless="true";
		} else {
			this.paperless="false";
		}
	}

	public String getPaperless() {
		return paperless;
	}

	public void setDirectDebit(String directDebit) {
		if(directDebit.equalsIgnoreCase("Y")){
			this.directDebit="true";
		} else {
			this.directDebit="false";
		}
	}

	/**
	 * The "business" value of the mapping, which the parser stores as the direct debit.
	 */
	public String getBusiness() {
		// Delegates to the getter, so it returns the "true" or "false" stored by setDirectDebit,
		// or null if that setter was never called.
		return getDirectDebit();
	}

	public String getDirectDebit() {
		return directDebit;
	}



	// The groups B and C of the mapping entry and its secondary text.
	private String groupB;
	private String groupC;
	private String secondaryText;

	public String getGroupB() {
		return groupB;
	}

	public void setGroupB(String groupB) {
		this.groupB = groupB;
	}

	public String getGroupC() {
		return groupC;
	}

	public void setGroupC(String groupC) {
		this.groupC = groupC;
	}

	public String getSecondaryText() {
		return secondaryText;
	}

	public void setSecondaryText(String secondaryText) {
		this.secondaryText = secondaryText;
	}
}
