package it.h3g.areaclienti3.remoteservice.account;

import it.h3g.areaclienti3.remoteservice.model.SoapErrorInfo;

import java.util.Date;

/**
 * This class represents a scheduled debit.
 * 
 */
public class PaymentScheduleItem extends SoapErrorInfo {

	/**
	 * All fields start null, and parseSchedule sets each one only when its key is present.
	 */
	private String number = null;
	/**
	 * Boxed types so that null can mean "not received". Unboxing a null amount or scheduleNumber
	 * throws NullPointerException.
	 */
	private Double amount = null;
	private Date debitDate = null;
	private String paymentStatus = null;
	private String paymentMethod = null;
	private String scheduleStatus = null;
	private Integer scheduleNumber = null;
	private String invoiceId = null;
	private String invoiceNo = null;
	
	private final String paidStatus = "PAGATO"; //status value for a paid schedule
	private final String paidFlag = "Y";
	
	/**
	 * @return the number
	 */
	public String getNumber() {
		return number;
	}
	/**
	 * @return the amount
	 */
	public Double getAmount() {
		return amount;
	}
	/**
	 * @return the debitDate
	 */
	public Date getDebitDate() {
		return debitDate;
	}
	/**
	 * @return the paymentStatus
	 */
	public String getPaymentStatus() {
		return paymentStatus;
	}
	/**
	 * @return the paymentMethod
	 */
	public String getPaymentMethod() {
		return paymentMethod;
	}
	/**
	 * @return the scheduleStatus
	 */
	public String getScheduleStatus() {
		return scheduleStatus;
	}
	/**
	 * @return the scheduleNumber
	 */
	public Integer getScheduleNumber() {
		return scheduleNumber;
	}
	/**
	 * @return the invoiceId
	 */
	public String getInvoiceId() {
		return invoiceId;
	}
	/**
	 * @return the invoiceNo
	 */
	public String getInvoiceNo() {
		return invoiceNo;
	}
	/**
	 * @param number the number to set
	 */
	public void setNumber(String number) {
		this.number = number;
	}
	/**
	 * @param amount the amount to set
	 */
	public void setAmount(Double amount) {
		this.amount = amount;
	}
	/**
	 * @param debitDate the debitDate to set
	 */
	public void setDebitDate(Date debitDate) {
		this.debitDate = debitDate;
	}
	/**
	 * @param paymentStatus the paymentStatus to set
	 */
	public void setPaymentStatus(String paymentStatus) {
		this.paymentStatus = paymentStatus;
	}
	/**
	 * @param paymentMethod the paymentMethod to set
	 */
	public void setPaymentMethod(String paymentMethod) {
		this.paymentMethod = paymentMethod;
	}
	/**
	 * @param scheduleStatus the scheduleStatus to set
	 */
	public void setScheduleStatus(String scheduleStatus) {
		this.scheduleStatus = scheduleStatus;
	}
	/**
	 * @param scheduleNumber the scheduleNumber to set
	 */
	public void setScheduleNumber(Integer scheduleNumber) {
		this.scheduleNumber = scheduleNumber;
	}
	/**
	 * @param invoiceId the invoiceId to set
	 */
	public void setInvoiceId(String invoiceId) {
		this.invoiceId = invoiceId;
	}
	/**
	 * @param invoiceNo the invoiceNo to set
	 */
	public void setInvoiceNo(String invoiceNo) {
		this.invoiceNo = invoiceNo;
	}
	
	
}
