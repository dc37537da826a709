/*
 * Identifies one invoice by account number and pbaInvoiceNumber, both held as strings, whereas
 * InvoiceItem stores them as Long. The fields default to null, and the key methods give their
 * property names.
 */
package it.h3g.areaclienti3.remoteservice.account;

import it.h3g.areaclienti3.remoteservice.model.SoapMessageBase;

public class InvoiceReference extends SoapMessageBase{
	
	private String accountNumber;
	private String pbaInvoiceNumber;
	
	
	public String getAccountNumber() {
		return accountNumber;
	}
	
	public String getPbaInvoiceNumber() {
		return pbaInvoiceNumber;
	}
	
	public void setAccountNumber(String accountNumber) {
		this.accountNumber = accountNumber;
	}
	
	public void setPbaInvoiceNumber(String pbaInvoiceNumber) {
		this.pbaInvoiceNumber = pbaInvoiceNumber;
	}
	
	public static String accountNumberKey() {
		return "accountNumber";
	}
	
	public static String pbaInvoiceNumberKey() {
		return "pbaInvoiceNumber";
	}
}
