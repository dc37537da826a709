package it.h3g.areaclienti3.remoteservice.profile;

import it.h3g.areaclienti3.remoteservice.model.SoapErrorInfo;

import java.util.Date;

/**
 * This is the customer profile returned by the loadProfile method.
 * 
 */
public class CustomerProfile extends SoapErrorInfo {
	/**
	 * Customer address.
	 */
	private ProfileAddress customerAddress = new ProfileAddress(this);
	/**
	 * The customer phone number.
	 */
	private String phoneNumber = null;
	/**
	 * The alternative phone number.
	 */
	private String alternativePhoneNumber = null;
	/**
	 * The alternative e-mail address.
	 */
	private String alternativeEmailAddress = null;
	/**
	 * The registration e-mail address.
	 */
	private String registrationEmailAddress = null;
	/**
	 * The client code assigned to the customer.
	 */
	private String clientCode = null;
	/**
	 * The pool group ID.
	 */
	private String poolGroupId = null;
	/**
	 * The customer personal phone number.
	 */
	private String personalPhoneNumber = null;
	/**
	 * The customer personal e-mail address.
	 */
	private String personalEmailAddress = null;
	/**
	 * The USIM type.
	 */
	private String usimType = null;
	/**
	 * The personal data agreement flag.
	 */
	private boolean personalDataAgreement = false;
	/**
	 * The mixed USIM category flag.
	 */
	private boolean mixedUsimCategory = false;
	/**
	 * The usage monitoring agreement flag.
	 */
	private boolean usageMonitoringAgreement = false;
	/**
	 * The DVB-H user flag.
	 */
	private boolean dvbhUser = false;
	/**
	 * The DTC KS flag for the customer.
	 */
	private boolean customerDtcKsFlag = false;
	/**
	 * The DTC KS flag for the USIM.
	 */
	private boolean usimDtcKsFlag = false;
	/**
	 * The consent 1 flag.
	 */
	private boolean flagConsent1 = false;
	/**
	 * The consent 2 flag.
	 */
	private boolean flagConsent2 = false;
	/**
	 * The customer first name.
	 */
	private String firstName = null;
	/**
	 * The customer last name.
	 */
	private String lastName = null;
	/**
	 * The customer denomination.
	 */
	private String denomination = null;
	/**
	 * The customer partita IVA.
	 */
	private String partitaIva = null;
	/**
	 * The customer codice fiscale.
	 */
	private String codiceFiscale = null;
	/**
	 * The customer gender.
	 */
	private String gender = null;
	/**
	 * The customer birth place.
	 */
	private String birthPlace = null;
	/**
	 * The customer e-mail address.
	 */
	private String emailAddress = null;
	/**
	 * The customer birth date.
	 */
	private Date birthDate = null;
	/**
	 * The customer billing address.
	 */
	private ProfileAddress billingAddress = new ProfileAddress(this);
	
	
	/**
	 * The customer address.
	 * 
	 * @return the customer address.
	 */
	public ProfileAddress getCustomerAddress() {
		// Never null. It returns the same ProfileAddress created with the profile, which parseProfile
		// fills in place.
		return customerAddress;
	}
	
	/**
	 * The name in feedback for extracting the customer address.
	 * 
	 * @return the name in feedback for extracting the customer address.
	 */
	public String customerAddressKey() {
		// parseProfile looks this key up verbatim. Its value is read as a nested object and cast
		// to j, not read as text.
		return "customerAddress";
	}
	
	/**
	 * The customer phone number.
	 * 
	 * @return the customer phone number.
	 */
	public String getPhoneNumber() {
		// Null when the response lacked the key or the source was null.
		return phoneNumber;
	}
	
	/**
	 * The name in feedback for extracting the customer phone number.
	 * 
	 * @return the name in feedback for extracting the customer phone number.
	 */
	public String phoneNumberKey() {
		// Each key in this class is matched verbatim against the response. Changing one means its
		// field is no longer read and keeps its default.
		return "phoneNumber";
	}
	
	/**
	 * The alternative phone number.
	 * 
	 * @return the alternative phone number.
	 */
	public String getAlternativePhoneNumber() {
		return alternativePhoneNumber;
	}
	
	/**
	 * The name in feedback for extracting the customer alternative phone number.
	 * 
	 * @return the name in feedback for extracting the customer alternative phone
	 *         number.
	 */
	public String alternativePhoneNumberKey() {
		return "alternativePhoneNumber";
	}
	
	/**
	 * The alternative e-mail address.
	 * 
	 * @return the alternative e-mail address.
	 */
	public String getAlternativeEmailAddress() {
		return alternativeEmailAddress;
	}
	
	/**
	 * The name in feedback for extracting the customer alternative e-mail
	 * address.
	 * 
	 * @return the name in feedback for extracting the customer alternative e-mail
	 *         address.
	 */
	public String alternativeEmailAddressKey() {
		return "alternativeEmailAddress";
	}
	
	/**
	 * The registration e-mail address.
	 * 
	 * @return the registration e-mail address.
	 */
	public String getRegistrationEmailAddress() {
		return registrationEmailAddress;
	}
	
	/**
	 * The name in feedback for extracting the registration e-mail address.
	 * 
	 * @return the name in feedback for extracting the registration e-mail address.
	 */
	public String registrationEmailAddressKey() {
		// The registration address is read under its own key. It is not copied from emailAddress
		// or personalEmailAddress.
		return "registrationEmailAddress";
	}
	
	/**
	 * The client code assigned to the customer.
	 * 
	 * @return the client code assigned to the customer.
	 */
	public String getClientCode() {
		return clientCode;
	}
	
	/**
	 * The name in feedback for extracting the client code.
	 * 
	 * @return the name in feedback for extracting the client code.
	 */
	public String clientCodeKey() {
		return "clientCode";
	}
	
	/**
	 * The pool group ID.
	 * 
	 * @return the pool group ID.
	 */
	public String getPoolGroupId() {
		return poolGroupId;
	}
	
	/**
	 * The name in feedback for extracting the pool group ID.
	 * 
	 * @return the name in feedback for extracting the pool group ID.
	 */
	public String poolGroupIdKey() {
		return "poolGroupId";
	}
	
	/**
	 * The customer personal phone number.
	 * 
	 * @return the customer personal phone number.
	 */
	public String getPersonalPhoneNumber() {
		return personalPhoneNumber;
	}
	
	/**
	 * The name in feedback for extracting the personal phone number.
	 * 
	 * @return the name in feedback for extracting the personal phone number.
	 */
	public String personalPhoneNumberKey() {
		return "personalPhoneNumber";
	}
	
	/**
	 * The customer personal e-mail address.
	 * 
	 * @return the customer personal e-mail address.
	 */
	public String getPersonalEmailAddress() {
		// Null when the response lacked the key.
		return personalEmailAddress;
	}
	
	/**
	 * The name in feedback for extracting the customer personal e-mail address.
	 * 
	 * @return the name in feedback for extracting the customer personal e-mail
	 *         address.
	 */
	public String personalEmailAddressKey() {
		// This key's spelling differs from the field and method names. It is matched verbatim, so
		// changing it changes which response field is read.
		return "personalEmailAdress";
	}
	
	/**
	 * The USIM type.
	 * 
	 * @return the USIM type.
	 */
	public String getUsimType() {
		return usimType;
	}
	
	/**
	 * The name in feedback for extracting the USIM type.
	 * 
	 * @return the name in feedback for extracting the USIM type.
	 */
	public String usimTypeKey() {
		return "usimType";
	}
	
	/**
	 * The personal data agreement flag.
	 * 
	 * @return the personal data agreement flag.
	 */
	public boolean isPersonalDataAgreement() {
		// False both when the response says false and when the key is absent.
		return personalDataAgreement;
	}
	
	/**
	 * The name in feedback for extracting the personal data agreement flag.
	 * 
	 * @return the name in feedback for extracting the personal data agreement
	 *         flag.
	 */
	public String personalDataAgreementKey() {
		// The value under this key goes through Boolean.parseBoolean, so only "true" in any case
		// sets the flag.
		return "personalDataAgreement";
	}
	
	/**
	 * The mixed USIM category flag.
	 * 
	 * @return the mixed USIM category flag.
	 */
	public boolean isMixedUsimCategory() {
		return mixedUsimCategory;
	}
	
	/**
	 * The name in feedback for extracting the mixed USIM category flag.
	 * 
	 * @return the name in feedback for extracting the mixed USIM category flag.
	 */
	public String mixedUsimCategoryKey() {
		return "mixedUsimCategory";
	}
	
	/**
	 * The usage monitoring agreement flag.
	 * 
	 * @return the usage monitoring agreement flag.
	 */
	public boolean isUsageMonitoringAgreement() {
		return usageMonitoringAgreement;
	}
	
	/**
	 * The name in feedback for extracting the usage monitoring agreement flag.
	 * 
	 * @return the name in feedback for extracting the usage monitoring
	 *         agreement flag.
	 */
	public String usageMonitoringAgreementKey() {
		return "usageMonitoringAgreement";
	}
	
	/**
	 * The DVB-H user flag.
	 * 
	 * @return the DVB-H user flag.
	 */
	public boolean isDvbhUser() {
		return dvbhUser;
	}
	
	/**
	 * The name in feedback for extracting the DVB-H user flag.
	 * 
	 * @return the name in feedback for extracting the DVB-H user flag.
	 */
	public String dvbhUserKey() {
		// The casing differs from the field name. The key is matched verbatim, case included.
		return "DVBHUser";
	}
	
	/**
	 * The DTC KS flag for the customer.
	 * 
	 * @return the DTC KS flag for the customer.
	 */
	public boolean isCustomerDtcKsFlag() {
		return customerDtcKsFlag;
	}
	
	/**
	 * The name in feedback for extracting the customer DTC KS flag.
	 * 
	 * @return the name in feedback for extracting the customer DTC KS flag.
	 */
	public String customerDtcKsFlagKey() {
		// Parsed with Boolean.parseBoolean like the other flags, so any text other than "true" in
		// any case gives false.
		return "customerDtcKsFlag";
	}
	
	/**
	 * The DTC KS flag for the USIM.
	 * 
	 * @return the DTC KS flag for the USIM.
	 */
	public boolean isUsimDtcKsFlag() {
		return usimDtcKsFlag;
	}
	
	/**
	 * The name in feedback for extracting the USIM DTC KS flag.
	 * 
	 * @return the name in feedback for extracting the USIM DTC KS flag.
	 */
	public String usimDtcKsFlagKey() {
		return "usimDtcKsFlag";
	}
	
	/**
	 * The consent 1 flag.
	 * 
	 * @return the consent 1 flag.
	 */
	public boolean isFlagConsent1() {
		return flagConsent1;
	}
	
	/**
	 * The name in feedback for extracting the consent 1 flag.
	 * 
	 * @return the name in feedback for extracting the consent 1 flag.
	 */
	public String flagConsent1Key() {
		// Like the other flags, it defaults to false when the key is absent.
		return "flagConsent1";
	}
	
	/**
	 * The consent 2 flag.
	 * 
	 * @return the consent 2 flag.
	 */
	public boolean isFlagConsent2() {
		return flagConsent2;
	}
	
	/**
	 * The name in feedback for extracting the consent 2 flag.
	 * 
	 * @return the name in feedback for extracting the consent 2 flag.
	 */
	public String flagConsent2Key() {
		return "flagConsent2";
	}
	
	/**
	 * Constructor.
	 * 
	 */
	public CustomerProfile() {
		// Strings and the birth date start null, flags start false, and both addresses start as
		// empty ProfileAddress objects owned by this profile.
		super();
	}
	
	/**
	 * The customer phone number.
	 * 
	 * @param phoneNumber the customer phone number.
	 */
	public void setPhoneNumber(String phoneNumber) {
		// Setters store the value as given, null included. parseProfile calls them only for keys
		// whose guard holds.
		this.phoneNumber = phoneNumber;
	}
	
	/**
	 * The alternative phone number.
	 * 
	 * @param alternativePhoneNumber the alternative phone number.
	 */
	public void setAlternativePhoneNumber(String alternativePhoneNumber) {
		this.alternativePhoneNumber = alternativePhoneNumber;
	}
	
	/**
	 * The alternative e-mail address.
	 * 
	 * @param alternativeEmailAddress the alternative e-mail address.
	 */
	public void setAlternativeEmailAddress(String alternativeEmailAddress) {
		this.alternativeEmailAddress = alternativeEmailAddress;
	}
	
	/**
	 * The registration e-mail address.
	 * 
	 * @param emailAddress the registration e-mail address.
	 */
	public void setRegistrationEmailAddress(String emailAddress) {
		this.registrationEmailAddress = emailAddress;
	}
	
	/**
	 * The client code assigned to the customer.
	 * 
	 * @param clientCode the client code assigned to the customer.
	 */
	public void setClientCode(String clientCode) {
		this.clientCode = clientCode;
	}
	
	/**
	 * The pool group ID.
	 * 
	 * @param poolGroupId the pool group ID.
	 */
	public void setPoolGroupId(String poolGroupId) {
		this.poolGroupId = poolGroupId;
	}
	
	/**
	 * The customer personal phone number.
	 * 
	 * @param personalPhoneNumber the customer personal phone number.
	 */
	public void setPersonalPhoneNumber(String personalPhoneNumber) {
		this.personalPhoneNumber = personalPhoneNumber;
	}
	
	/**
	 * The customer personal e-mail address.
	 * 
	 * @param personalEmailAddress the customer personal e-mail address.
	 */
	public void setPersonalEmailAddress(String personalEmailAddress) {
		this.personalEmailAddress = personalEmailAddress;
	}
	
	/**
	 * The USIM type.
	 * 
	 * @param usimType the USIM type.
	 */
	public void setUsimType(String usimType) {
		this.usimType = usimType;
	}
	
	/**
	 * The personal data agreement flag.
	 * 
	 * @param personalDataAgreement the personal data agreement flag.
	 */
	public void setPersonalDataAgreement(boolean personalDataAgreement) {
		// parseProfile passes false for any text other than "true" in any case.
		this.personalDataAgreement = personalDataAgreement;
	}
	
	/**
	 * The mixed USIM category flag.
	 * 
	 * @param mixedUsimCategory the mixed USIM category flag.
	 */
	public void setMixedUsimCategory(boolean mixedUsimCategory) {
		this.mixedUsimCategory = mixedUsimCategory;
	}
	
	/**
	 * The usage monitoring agreement flag.
	 * 
	 * @param usageMonitoringAgreement the usage monitoring agreement flag.
	 */
	public void setUsageMonitoringAgreement(boolean usageMonitoringAgreement) {
		this.usageMonitoringAgreement = usageMonitoringAgreement;
	}
	
	/**
	 * The DVB-H user flag.
	 * 
	 * @param dvbhUser the DVB-H user flag.
	 */
	public void setDvbhUser(boolean dvbhUser) {
		this.dvbhUser = dvbhUser;
	}
	
	/**
	 * The DTC KS flag for the customer.
	 * 
	 * @param customerDtcKsFlag the DTC KS flag for the customer.
	 */
	public void setCustomerDtcKsFlag(boolean customerDtcKsFlag) {
		this.customerDtcKsFlag = customerDtcKsFlag;
	}
	
	/**
	 * The DTC KS flag for the USIM.
	 * 
	 * @param usimDtcKsFlag the DTC KS flag for the USIM.
	 */
	public void setUsimDtcKsFlag(boolean usimDtcKsFlag) {
		this.usimDtcKsFlag = usimDtcKsFlag;
	}
	
	/**
	 * The consent 1 flag.
	 * 
	 * @param flagConsent1 the consent 1 flag.
	 */
	public void setFlagConsent1(boolean flagConsent1) {
		this.flagConsent1 = flagConsent1;
	}
	
	/**
	 * The consent 2 flag.
	 * 
	 * @param flagConsent2 the consent 2 flag.
	 */
	public void setFlagConsent2(boolean flagConsent2) {
		this.flagConsent2 = flagConsent2;
	}
	
	/**
	 * The customer first name.
	 * 
	 * @return the customer first name.
	 */
	public String getFirstName() {
		return firstName;
	}
	
	/**
	 * The name in feedback for extracting the first name.
	 * 
	 * @return the name in feedback for extracting the first name.
	 */
	public String firstNameKey() {
		// Matched verbatim, like every other key in this class.
		return "firstName";
	}
	
	/**
	 * The customer last name.
	 * 
	 * @return the customer last name.
	 */
	public String getLastName() {
		return lastName;
	}
	
	/**
	 * The name in feedback for extracting the last name.
	 * 
	 * @return the name in feedback for extracting the last name.
	 */
	public String lastNameKey() {
		return "lastName";
	}
	
	/**
	 * The customer first name.
	 * 
	 * @param firstName the customer first name.
	 */
	public void setFirstName(String firstName) {
		this.firstName = firstName;
	}
	
	/**
	 * The customer last name.
	 * 
	 * @param lastName the customer last name.
	 */
	public void setLastName(String lastName) {
		this.lastName = lastName;
	}
	
	/**
	 * The customer denomination.
	 * 
	 * @return the customer denomination.
	 */
	public String getDenomination() {
		return denomination;
	}
	
	/**
	 * The name in feedback for extracting the customer denomination.
	 * 
	 * @return the name in feedback for extracting the customer denomination.
	 */
	public String denominationKey() {
		// Stored as read. It is independent of firstName and lastName; each has its own key.
		return "denomination";
	}

	/**
	 * The customer partita IVA.
	 * 
	 * @return the customer partita IVA.
	 */
	public String getPartitaIva() {
		return partitaIva;
	}
	
	/**
	 * The name in feedback for extracting the partita IVA.
	 * 
	 * @return the name in feedback for extracting the partita IVA.
	 */
	public String partitaIvaKey() {
		return "partitaIva";
	}
	
	/**
	 * The customer codice fiscale.
	 * 
	 * @return the customer codice fiscale.
	 */
	public String getCodiceFiscale() {
		return codiceFiscale;
	}
	
	/**
	 * The name in feedback for extracting the codice fiscale.
	 * 
	 * @return the name in feedback for extracting the codice fiscale.
	 */
	public String codiceFiscaleKey() {
		return "codiceFiscale";
	}
	
	/**
	 * The customer denomination.
	 * 
	 * @param denomination the customer denomination.
	 */
	public void setDenomination(String denomination) {
		this.denomination = denomination;
	}
	
	/**
	 * The customer partita IVA.
	 * 
	 * @param partitaIva the customer partita IVA.
	 */
	public void setPartitaIva(String partitaIva) {
		this.partitaIva = partitaIva;
	}
	
	/**
	 * The customer codice fiscale.
	 * 
	 * @param codiceFiscale the customer codice fiscale.
	 */
	public void setCodiceFiscale(String codiceFiscale) {
		this.codiceFiscale = codiceFiscale;
	}
	
	/**
	 * The billing address.
	 * 
	 * @return the billing address.
	 */
	public ProfileAddress getBillingAddress() {
		// Never null. It is a separate ProfileAddress from the customer address, created with the
		// profile and filled in place.
		return billingAddress;
	}
	
	/**
	 * The name in feedback for extracting the billing address.
	 * 
	 * @return the name in feedback for extracting the billing address.
	 */
	public String billingAddressKey() {
		// Read as a nested object, like customerAddressKey, and parsed with the same address keys.
		return "billingAddress";
	}
	
	/**
	 * The customer gender.
	 * 
	 * @return the customer gender.
	 */
	public String getGender() {
		return gender;
	}
	
	/**
	 * The name in feedback for extracting the gender.
	 * 
	 * @return the name in feedback for extracting the gender.
	 */
	public String genderKey() {
		return "gender";
	}
	
	/**
	 * The customer birth place.
	 * 
	 * @return the customer birth place.
	 */
	public String getBirthPlace() {
		return birthPlace;
	}
	
	/**
	 * The name in feedback for extracting the birth place.
	 * 
	 * @return the name in feedback for extracting the birth place.
	 */
	public String birthPlaceKey() {
		return "birthPlace";
	}
	
	/**
	 * The customer e-mail address.
	 * 
	 * @return the customer e-mail address.
	 */
	public String getEmailAddress() {
		return emailAddress;
	}
	
	/**
	 * The name in feedback for extracting the e-mail address.
	 * 
	 * @return the name in feedback for extracting the e-mail address.
	 */
	public String emailAddressKey() {
		return "emailAddress";
	}
	
	/**
	 * The customer birth date.
	 * 
	 * @return the customer birth date.
	 */
	public Date getBirthDate() {
		// Null when the response has no birth date, or when parseDate returns null.
		return birthDate;
	}
	
	/**
	 * The name in feedback for extracting the birth date.
	 * 
	 * @return the name in feedback for extracting the birth date.
	 */
	public String birthDateKey() {
		// LoadProfileRequest parses the value under this key into a Date; it is not kept as text.
		return "birthDate";
	}
	
	/**
	 * The customer gender.
	 * 
	 * @param gender the customer gender.
	 */
	public void setGender(String gender) {
		this.gender = gender;
	}
	
	/**
	 * The customer birth place.
	 * 
	 * @param birthPlace the customer birth place.
	 */
	public void setBirthPlace(String birthPlace) {
		this.birthPlace = birthPlace;
	}
	
	/**
	 * The customer e-mail address.
	 * 
	 * @param emailAddress the customer e-mail address.
	 */
	public void setEmailAddress(String emailAddress) {
		this.emailAddress = emailAddress;
	}
	
	/**
	 * The customer birth date.
	 * 
	 * @param birthDate the customer birth date.
	 */
	public void setBirthDate(Date birthDate) {
		// Accepts null; parseProfile passes whatever parseDate returns.
		this.birthDate = birthDate;
	}
	
}
