/*
 * Holds msisdn and mail strings, both initially null, as a SOAP message object; msisdnKey and
 * mailKey return the property name used for each.
 */
package it.h3g.areaclienti3.remoteservice.account;

import it.h3g.areaclienti3.remoteservice.model.SoapMessageBase;

public class ContactInfo extends SoapMessageBase{
	
	private String msisdn = null;
	private String mail = null;

	public ContactInfo() {
		super();
	}
	
	public String getMsisdn() {
		return msisdn;
	}
	
	public void setMsisdn(String msisdn) {
		this.msisdn = msisdn;
	}
	
	public String getMail() {
		return mail;
	}
	
	public void setMail(String mail) {
		this.mail = mail;
	}
	
	public static String msisdnKey() {
		return "msisdn";
	}
	
	public static String mailKey() {
		return "mail";
	}
}
