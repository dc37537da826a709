/*
 * Holds the values the save-personal-data SOAP call sends: msisdn, email address, phone number and
 * two agreement flags. Every field starts null, and the flags are boxed Booleans, so they stay
 * null until set.
 */
package it.h3g.areaclienti3.remoteservice.profile;

import it.h3g.areaclienti3.remoteservice.model.SoapMessageBase;

public class SavePersonalDataRequest extends SoapMessageBase 
{	
	private String msisdn = null;
	private String emailAddress = null;
	private String phoneNumber = null;
	private Boolean personalDataAgreement1 = null;
	private Boolean personalDataAgreement2 = null;

	public String getMsisdn() {
		return msisdn;
	}

	public String getEmailAddress() {
		return emailAddress;
	}

	public String getPhoneNumber() {
		return phoneNumber;
	}

	/**
	 * Returns null, not false, when the flag was never set; SavePersonalDataTask passes the value
	 * on as it is.
	 */
	public Boolean getPersonalDataAgreement1() {
		return personalDataAgreement1;
	}

	public Boolean getPersonalDataAgreement2() {
		return personalDataAgreement2;
	}

	public void setMsisdn(String msisdn) {
		this.msisdn = msisdn;
	}

	public void setEmailAddress(String emailAddress) {
		this.emailAddress = emailAddress;
	}

	public void setPhoneNumber(String phoneNumber) {
		this.phoneNumber = phoneNumber;
	}

	public void setPersonalDataAgreement1(Boolean personalDataAgreement1) {
		this.personalDataAgreement1 = personalDataAgreement1;
	}

	public void setPersonalDataAgreement2(Boolean personalDataAgreement2) {
		this.personalDataAgreement2 = personalDataAgreement2;
	}
	
	
}
