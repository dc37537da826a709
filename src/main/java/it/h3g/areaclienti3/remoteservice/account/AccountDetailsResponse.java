/*
 * Collects the account details read from the SOAP reply, on top of SoapErrorInfo.
 * AccountDetailsService sets each field only when the reply holds the matching property, so every
 * field can stay null.
 */
package it.h3g.areaclienti3.remoteservice.account;

import it.h3g.areaclienti3.remoteservice.model.SoapErrorInfo;

public class AccountDetailsResponse extends SoapErrorInfo {

	/**
	 * All seven fields start null: the first four through explicit initializers, and the last
	 * three by Java's default for object fields.
	 */
	private String accountNumber = null;
	private String accountPaymentMethod = null;
	/**
	 * Filled through getPropertySafelyAsString with a default of "", unlike most of the other
	 * fields.
	 */
	private String invoiceSupport = null;
	private String invoiceAddress = null;
	private String collection;
	private String paymentEvidenceAvailability;
	private String negativeEvents;
	
	public String getAccountNumber() {
		return accountNumber;
	}
	
	public void setAccountNumber(String accountNumber) {
		this.accountNumber = accountNumber;
	}
	
	public String getAccountPaymentMethod() {
		return accountPaymentMethod;
	}
	
	public void setAccountPaymentMethod(String accountPaymentMethod) {
		this.accountPaymentMethod = accountPaymentMethod;
	}
	
	public String getInvoiceSupport() {
		return invoiceSupport;
	}
	
	public void setInvoiceSupport(String invoiceSupport) {
		this.invoiceSupport = invoiceSupport;
	}
	
	public String getInvoiceAddress() {
		return invoiceAddress;
	}
	
	public void setInvoiceAddress(String invoiceAddress) {
		this.invoiceAddress = invoiceAddress;
	}

	public String getCollection() {
		return collection;
	}

	public void setCollection(String collection) {
		this.collection = collection;
	}

	/**
	 * The setters accept any string, including null or empty; no checking or conversion happens
	 * here.
	 */
	public void setPaymentEvidenceAvailability(String paymentEvidenceAvailability) {
		this.paymentEvidenceAvailability = paymentEvidenceAvailability;
	}

	public String getPaymentEvidenceAvailability() {
		return paymentEvidenceAvailability;
	}

	public void setNegativeEvents(String negativeEvents) {
		this.negativeEvents = negativeEvents;
	}

	public String getNegativeEvents() {
		return negativeEvents;
	}
	
}
