/*
 * Copies a customer profile into one serializable object that views read through getters. It
 * covers contact numbers and emails, client and pool codes, USIM type, consent and service flags,
 * customer and billing addresses, name, gender, birth data, company denomination, and VAT and tax
 * codes. The profile constructor copies every value at once. The no-argument constructor leaves
 * strings and dates null, flags false and both addresses as empty Address2 objects. The username
 * does not come from the profile and is set afterwards through its own setter.
 */
package it.h3g.areaclienti3.data;

import it.h3g.areaclienti3.remoteservice.profile.CustomerProfile;
import java.io.Serializable;
import java.util.Date;

/**
 * Aggrega i dati personali del cliente.
 */
public class CustomerInfo implements Serializable {

    private String phoneNumber = null;
    private String alternativePhoneNumber = null;
    private String alternativeEmailAddress = null;
    /**
     * registrationEmailAddress, clientCode, poolGroupId and usimType are stored, but this class
     * has no getter for them.
     */
    private String registrationEmailAddress = null;
    private String clientCode = null;
    private String poolGroupId = null;
    private String personalPhoneNumber = null;
	private String personalEmailAddress = null;
    private String usimType = null;
    /**
     * The flags are primitives, so without a profile they read as false rather than null.
     */
    private boolean personalDataAgreement = false;
    private boolean mixedUsimCategory = false;
    private boolean usageMonitoringAgreement = false;
	private boolean dvbhUser = false;
	private boolean customerDtcKsFlag = false;
	private boolean usimDtcKsFlag = false;
	private boolean flagConsent1 = false;
	private boolean flagConsent2 = false;
    /**
     * This starts as an empty Address2 and the profile constructor replaces it with a new one, so
     * getCustomerAddress never returns null whichever constructor ran.
     */
    private Address2 customerAddress = new Address2();

    private String firstName = null;
    private String lastName = null;
    private String gender = null;
	private String birthPlace = null;
    /**
     * emailAddress is distinct from personalEmailAddress and alternativeEmailAddress and has no
     * getter, so callers can read only those two or the personal phone data.
     */
    private String emailAddress = null;
    private Date birthDate = null;
	private Address2 billingAddress = new Address2();

    private String denomination = null;

    private String partitaIva = null;
    private String codiceFiscale = null;

    public CustomerInfo() {
        super();
    }

    public CustomerInfo(CustomerProfile customerProfile) {
        super();

        // With a null profile every field keeps its initializer, which gives the same state as the
        // no-argument constructor.
        if (customerProfile != null) {
            this.phoneNumber = customerProfile.getPhoneNumber();
            this.alternativePhoneNumber = customerProfile.getAlternativePhoneNumber();
            this.alternativeEmailAddress = customerProfile.getAlternativeEmailAddress();
            this.registrationEmailAddress = customerProfile.getRegistrationEmailAddress();
            this.clientCode = customerProfile.getClientCode();
            this.poolGroupId = customerProfile.getPoolGroupId();
            this.personalPhoneNumber = customerProfile.getPersonalPhoneNumber();
			this.personalEmailAddress = customerProfile.getPersonalEmailAddress();
            this.usimType = customerProfile.getUsimType();
            this.personalDataAgreement = customerProfile.isPersonalDataAgreement();
            this.mixedUsimCategory = customerProfile.isMixedUsimCategory();
			this.usageMonitoringAgreement = customerProfile.isUsageMonitoringAgreement();
			this.dvbhUser = customerProfile.isDvbhUser();
			this.customerDtcKsFlag = customerProfile.isCustomerDtcKsFlag();
			this.usimDtcKsFlag = customerProfile.isUsimDtcKsFlag();
			this.flagConsent1 = customerProfile.isFlagConsent1();
			this.flagConsent2 = customerProfile.isFlagConsent2();
            // A fresh Address2 is built from the profile's address and replaces the empty default
            // from the field initializer.
            this.customerAddress = new Address2(customerProfile.getCustomerAddress());

            this.firstName = customerProfile.getFirstName();
            this.lastName = customerProfile.getLastName();
            this.gender = customerProfile.getGender();
			this.birthPlace = customerProfile.getBirthPlace();
            this.emailAddress = customerProfile.getEmailAddress();
            this.birthDate = customerProfile.getBirthDate();
			// The billing address is built the same way but has no getter in this class.
			this.billingAddress = new Address2(customerProfile.getBillingAddress());

            this.denomination = customerProfile.getDenomination();

            this.partitaIva = customerProfile.getPartitaIva();
            this.codiceFiscale = customerProfile.getCodiceFiscale();
        }
    }

    /**
     * Returns the stored Address2 instance itself, not a copy.
     */
    public Address2 getCustomerAddress() {
        return this.customerAddress;
    }

	public String getPhoneNumber() {
		return phoneNumber;
	}

	public String getAlternativePhoneNumber() {
		return alternativePhoneNumber;
	}

	public String getAlternativeEmailAddress() {
		return alternativeEmailAddress;
	}

	public String getPersonalPhoneNumber() {
		return personalPhoneNumber;
	}

	public String getDenomination() {
		return denomination;
	}

    public String getFirstName() {
        return this.firstName;
    }

    public String getLastName() {
        return this.lastName;
    }

    public String getGender() {
        return this.gender;
    }

	public String getBirthPlace() {
		return this.birthPlace;
	}

    public Date getBirthDate() {
        return this.birthDate;
    }

	public String getPersonalEmailAddress() {
		return personalEmailAddress;
	}

	public String getPartitaIva() {
		return partitaIva;
	}

	public String getCodiceFiscale() {
		return codiceFiscale;
	}

	// The username the customer logs in with.
	private String username;

	public String getUsername() {
		return username;
	}

	/**
	 * The username is the only field with a setter; every other value is fixed once a constructor
	 * has run.
	 */
	public void setUsername(String username) {
		this.username = username;
	}
}
