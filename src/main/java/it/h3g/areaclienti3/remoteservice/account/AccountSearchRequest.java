/*
 * Carries the account number and masterPartyId that AccountSearchService sends. The static key
 * methods supply the property names for these two values, and both fields start null.
 */
package it.h3g.areaclienti3.remoteservice.account;

import it.h3g.areaclienti3.remoteservice.model.SoapMessageBase;

public class AccountSearchRequest extends SoapMessageBase{
	private String reserved = null;
	private String accountNumber = null;
	private String masterPartyId = null;

	public AccountSearchRequest() {
		super();
	}
	
	public String getAccountNumber() {
		return accountNumber;
	}
	
	public void setAccountNumber(String accountNumber) {
		this.accountNumber = accountNumber;
	}
	
	public static String accountNumberKey() {
		return "accountNumber";
	}
	
	public void setMasterPartyId(String masterPartyId) {
		this.masterPartyId = masterPartyId;
	}
	
	public static String masterPartyIdKey() {
		return "masterPartyId";
	}
	
	public String getMasterPartyId() {
		return this.masterPartyId;
	}
}
