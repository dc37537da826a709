/*
 * Holds the user, type, mail and client code that UserRegistrationService sends. Each field has a
 * getter, a setter and a static key method that names its SOAP property.
 */
package it.h3g.areaclienti3.remoteservice.account;

import it.h3g.areaclienti3.remoteservice.model.SoapMessageBase;

public class RegistrationRequest extends SoapMessageBase {

	/**
	 * All four fields start null and reach the request values unchanged, nulls included.
	 */
	private String user = null;
	private String type = null;
	private String mail = null;
	private String clientCode = null;
	
	public RegistrationRequest() {
	}
	
	public String getUser() {
		return user;
	}
	
	public void setUser(String user) {
		this.user = user;
	}
	
	public String getType() {
		return type;
	}
	
	public void setType(String type) {
		this.type = type;
	}
	
	public String getMail() {
		return mail;
	}
	
	public void setMail(String mail) {
		this.mail = mail;
	}
	
	public String getClientCode() {
		return clientCode;
	}
	
	public void setClientCode(String clientCode) {
		this.clientCode = clientCode;
	}
	
	/**
	 * UserRegistrationService lists these keys in this order: user, type, mail, clientCode.
	 */
	public static String userKey() {
		return "user";
	}
	
	public static String typeKey() {
		return "type";
	}
	
	public static String mailKey() {
		return "mail";
	}
	
	public static String clientCodeKey() {
		return "clientCode";
	}
	
}
