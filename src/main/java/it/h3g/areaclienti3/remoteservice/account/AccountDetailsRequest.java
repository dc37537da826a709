/*
 * Holds the user and type values for the account details call, and the static key methods give the
 * property names that AccountDetailsService pairs with them.
 */
package it.h3g.areaclienti3.remoteservice.account;

import it.h3g.areaclienti3.remoteservice.model.SoapMessageBase;

public class AccountDetailsRequest extends SoapMessageBase {

	private String user = null;
	private String type = null;
	
	public AccountDetailsRequest() {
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
	
	/**
	 * Returns the property name sent with getUser's value, so editing this string changes what the
	 * service sends.
	 */
	public static String userKey() {
		return "user";
	}
	
	public static String typeKey() {
		return "type";
	}
}
