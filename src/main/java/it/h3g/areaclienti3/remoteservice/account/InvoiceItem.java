/*
 * Holds one invoice as parsed by InvoiceListService. Numbers, amounts and dates are stored as
 * given, while the status flags are derived from text codes by the String setters. Every boxed
 * field stays null when the reply lacked it, but paid and canPay are primitives that default to
 * false.
 */
package it.h3g.areaclienti3.remoteservice.account;

import it.h3g.areaclienti3.remoteservice.model.SoapErrorInfo;

import java.util.Date;

public class InvoiceItem extends SoapErrorInfo{
	
	private Long customerCode = null;
	private Long accountNumber = null;
	private String paymentMethod = null;
	private Integer accountPaymentMethod = null;
	private Integer invoiceSupport = null;
	private Long pbaInvoiceNumber = null;
	private Long svInvoiceId = null;
	private Long scheduleId = null;
	/**
	 * Date fields hold whatever BaseSoapService.parseDate returned for the reply text.
	 */
	private Date emissionDate = null;
	private Date paymentDueDate = null;
	private Double invoiceAmount = null;
	private Double invoiceOpenAmount = null;
	private Date fromDate = null;
	private Date toDate = null;
	private Integer invoiceType = null;
	private Integer trafficDetail = null;
	private boolean paid = false;
	private boolean canPay = false;
	
	/**
	 * Boxed so that an absent flag stays null instead of reading as false.
	 */
	private Boolean delinquent = null;
	private Boolean paymentTryFromPortal = null;

	private final String paidValue = "PAGATO";
	private final String yesValue = "Y";



	public InvoiceItem() {
		super();
	}
	
	public Long getCustomerCode() {
		return this.customerCode;
	}
	
	public Long getAccountNumber() {
		return this.accountNumber;
	}
	
	public String getPaymentMethod() {
		return this.paymentMethod;
	}
	
	public Integer getAccountPaymentMethod() {
		return this.accountPaymentMethod;
	}
	
	public Integer getInvoiceSupport() {
		return this.invoiceSupport;
	}
	
	public Long getPbaInvoiceNumber() {
		return this.pbaInvoiceNumber;
	}
	
	public Long getSvInvoiceId() {
		return this.svInvoiceId;
	}
	
	public Long getScheduleId() {
		return this.scheduleId;
	}
	
	public Date getEmissionDate() {
		return this.emissionDate;
	}
	
	public Date getPaymentDueDate() {
		return this.paymentDueDate;
	}
	
	public Double getInvoiceAmount() {
		return this.invoiceAmount;
	}
	
	public Double getInvoiceOpenAmount() {
		return this.invoiceOpenAmount;
	}
	
	public Date getFromDate() {
		return this.fromDate;
	}
	
	public Date getToDate() {
		return this.toDate;
	}
	
	public Integer getInvoiceType() {
		return this.invoiceType;
	}
	
	public Integer getTrafficDetail() {
		return this.trafficDetail;
	}
	
	/**
	 * False both for an unpaid invoice and when no status was ever parsed.
	 */
	public boolean isPaid() {
		return this.paid;
	}
	
	
	/**
	 * Returns null when no delinquent value was ever set, which is distinct from false.
	 */
	public Boolean getDelinquent(){
		return delinquent;
	}

	/**
	 * Null if the reply had no paymentTryFromPortal value.
	 */
	public Boolean getPaymentTryFromPortal(){
		return paymentTryFromPortal;
	}

	public boolean isCanPay() {
		return this.canPay;
	}

	public void setCustomerCode(Long customerCode) {
		this.customerCode = customerCode;
	}
	
	public void setAccountNumber(Long accountNumber) {
		this.accountNumber = accountNumber;
	}
	
	public void setPaymentMethod(String paymentMethod) {
		this.paymentMethod = paymentMethod;
	}
	
	public void setAccountPaymentMethod(Integer accountPaymentMethod) {
		this.accountPaymentMethod = accountPaymentMethod;
	}
	
	public void setInvoiceSupport(Integer invoiceSupport) {
		this.invoiceSupport = invoiceSupport;
	}
	
	public void setPbaInvoiceNumber(Long pbaInvoiceNumber) {
		this.pbaInvoiceNumber = pbaInvoiceNumber;
	}
	
	public void setSvInvoiceId(Long svInvoiceId) {
		this.svInvoiceId = svInvoiceId;
	}
	
	public void setScheduleId(Long scheduleId) {
		this.scheduleId = scheduleId;
	}
	
	public void setEmissionDate(Date emissionDate) {
		this.emissionDate = emissionDate;
	}
	
	public void setPaymentDueDate(Date paymentDueDate) {
		this.paymentDueDate = paymentDueDate;
	}
	
	public void setInvoiceAmount(Double invoiceAmount) {
		this.invoiceAmount = invoiceAmount;
	}
	
	public void setInvoiceOpenAmount(Double invoiceOpenAmount) {
		this.invoiceOpenAmount = invoiceOpenAmount;
	}
	
	public void setFromDate(Date fromDate) {
		this.fromDate = fromDate;
	}
	
	public void setToDate(Date toDate) {
		this.toDate = toDate;
	}
	
	public void setInvoiceType(Integer invoiceType) {
		this.invoiceType = invoiceType;
	}
	
	public void setTrafficDetail(Integer trafficDetail) {
		this.trafficDetail = trafficDetail;
	}
	
	/**
	 * The status is upper-cased and then compared ignoring case, so "pagato" and "Pagato" both
	 * give true and any other text gives false. A null status throws NullPointerException.
	 */
	public void setPaidStatus(String paidStatus) {
		this.paid = this.paidValue.equalsIgnoreCase(paidStatus.toUpperCase());
	}
	
	/**
	 * Exact, case-sensitive match with "Y": "Y" gives true, while "y" or "N" give false. Null
	 * input throws NullPointerException. InvoiceListService also calls this with "N" to force
	 * false.
	 */
	public void setDelinquent(String response)
	{
		this.delinquent = response.equals(yesValue);
	}

	/**
	 * Same rule as setDelinquent: only the exact text "Y" yields true, and null throws.
	 */
	public void setPaymentTryFromPortal(String response)
	{
		this.paymentTryFromPortal = response.equals(yesValue);
	}
	
	/**
	 * Only "Y" sets canPay true; any other text resets it to false, and null throws
	 * NullPointerException.
	 */
	public void setCanPay(String canPayStr) {
		this.canPay = canPayStr.equals(yesValue);
	}
}
