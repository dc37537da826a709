/*
 * Holds the user, invoice number, invoice id and type sent by InvoiceService; the static key
 * methods supply the matching property names.
 */
package it.h3g.areaclienti3.remoteservice.account;

import it.h3g.areaclienti3.remoteservice.model.SoapMessageBase;

public class InvoiceRequest extends SoapMessageBase {

	private String user = null;
	/**
	 * Every field starts null; a field the caller never sets goes into the request values as null.
	 */
	private String pbaInvoiceNumber = null;
	private String invoiceId = null;
	private String type = null;
	
	public InvoiceRequest() {
	}
	
	public String getUser() {
		return user;
	}
	
	public void setUser(String user) {
		this.user = user;
	}
	
	public String getPbaInvoiceNumber() {
		return pbaInvoiceNumber;
	}
	
	public void setPbaInvoiceNumber(String pbaInvoiceNumber) {
		this.pbaInvoiceNumber = pbaInvoiceNumber;
	}
	
	public String getInvoiceId() {
		return invoiceId;
	}
	
	public void setInvoiceId(String invoiceId) {
		this.invoiceId = invoiceId;
	}
	
	public String getType() {
		return type;
	}
	
	public void setType(String type) {
		this.type = type;
	}
	
	/**
	 * InvoiceService lists these keys in this order (user, pbaInvoiceNumber, invoiceId, type), and
	 * its value list follows the same order.
	 */
	public static String userKey() {
		return "user";
	}
	
	public static String pbaInvoiceNumberKey() {
		return "pbaInvoiceNumber";
	}
	
	public static String invoiceIdKey() {
		return "invoiceId";
	}
	
	public static String typeKey() {
		return "type";
	}
}
