/*
 * Carries the account number and type strings for InvoiceListService, which lists them in that
 * order under the names returned by accountNumberKey and typeKey; both start null.
 */
package it.h3g.areaclienti3.remoteservice.account;

import it.h3g.areaclienti3.remoteservice.model.SoapMessageBase;

public class InvoiceListRequest extends SoapMessageBase{
	
	private String type = null;
	private String accountNumber = null;

	public InvoiceListRequest() {
		super();
	}
	
	public String getType() {
		return type;
	}
	
	public void setType(String type) {
		this.type = type;
	}
	
	public static String accountNumberKey() {
		return "accountNumber";
	}
	
	public String getAccountNumber() {
		return this.accountNumber;
	}
	
	public void setAccountNumber(String accountNumber) {
		this.accountNumber = accountNumber;
	}
	
	public static String typeKey() {
		return "type";
	}
}
