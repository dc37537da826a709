/*
 * Holds the msisdn, account number and pin strings for PinResetService, which lists them in that
 * order under the names from msisdnKey, accountNumberKey and pinKey. All three start null, and
 * nothing here checks their format.
 */
package it.h3g.areaclienti3.remoteservice.account;

import it.h3g.areaclienti3.remoteservice.model.SoapMessageBase;

public class PinResetRequest extends SoapMessageBase{
	private String msisdn = null;
	private String accountNumber = null;
	private String pin = null;

	public PinResetRequest() {
		super();
	}
	
	public String getMsisdn() {
		return msisdn;
	}
	
	public void setMsisdn(String msisdn) {
		this.msisdn = msisdn;
	}
	
	public String getAccountNumber() {
		return accountNumber;
	}
	
	public void setAccountNumber(String accountNumber) {
		this.accountNumber = accountNumber;
	}
	
	public String getPin() {
		return pin;
	}
	
	public void setPin(String pin) {
		this.pin = pin;
	}
	
	public static String msisdnKey() {
		return "msisdn";
	}
	
	public static String accountNumberKey() {
		return "accountNumber";
	}
	
	public static String pinKey() {
		return "pin";
	}
}
