/*
 * Adapts one payment schedule item to ServiceBase by overriding its getters. The item's fields are
 * copied once in the constructor. The overrides map them onto service terms: the amount serves as
 * both amount and rate, the debit date as end date, the invoice number as number and the invoice
 * id as parent id. isLocal always reports true.
 */
package it.h3g.areaclienti3.data;

import it.h3g.areaclienti3.remoteservice.account.PaymentScheduleItem;
import it.h3g.areaclienti3.util.Utils;
import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;

public class PaymentInfo extends ServiceBase implements Serializable {
	private String number = null;
	private Double amount = null;
	private Date debitDate = null;
	private String paymentStatus = null;
	private String paymentMethod = null;

	private String scheduleStatus = null;
	private Integer scheduleNumber = null;

	private String invoiceId = null;
	private String invoiceNo = null;

	/**
	 * A null item throws NullPointerException; fields the item leaves null stay null, which
	 * isValid then rejects.
	 */
	public PaymentInfo(PaymentScheduleItem item) {
		this.number = item.getNumber();
		this.amount = item.getAmount();
		this.debitDate = item.getDebitDate();
		this.paymentStatus = item.getPaymentStatus();
		this.paymentMethod = item.getPaymentMethod();

		this.scheduleStatus = item.getScheduleStatus();
		this.scheduleNumber = item.getScheduleNumber();

		this.invoiceId = item.getInvoiceId();
		this.invoiceNo = item.getInvoiceNo();
	}

	@Override
	public Double getAmount() {
		return this.amount;
	}

	@Override
	public Double getRate() {
		return this.amount;
	}

	@Override
	public boolean isLocal() {
		return true;
	}

	@Override
	public boolean isEnabled() {
		// Enabled only when the schedule status equals "MO-OP" exactly, so unlike isActive, case
		// matters here.
		return this.scheduleStatus != null && this.scheduleStatus.equals("MO-OP");
	}

	@Override
	public String getNumber() {
		return this.invoiceNo;
	}

	@Override
	public Date getEndDate() {
		return this.debitDate;
	}

	@Override
	public Long getCutoff() {
		return -2l;
	}

	@Override
	public boolean isActive() {
		// The upper-cased status is compared ignoring case, so any casing of "PAGATO" matches; a
		// null status throws NullPointerException.
		return "PAGATO".equalsIgnoreCase(this.paymentStatus.toUpperCase()) ? true : false;
	}

	@Override
	public String getParentId() {
		return this.invoiceId;
	}

	@Override
	public boolean isValid() {
		// Every copied field must be non-null and the amount strictly positive, so an amount of
		// 0.0 makes the item invalid.
		return this.number != null && this.amount != null && this.amount > 0 && this.debitDate != null && this.paymentStatus != null && this.paymentMethod != null && this.scheduleStatus != null && this.scheduleNumber != null && this.invoiceId != null && this.invoiceNo != null;
	}

	public boolean isNotAfterNow() {
		boolean isNotAfterNow = false;
		SimpleDateFormat df = new SimpleDateFormat("yyyy'-'MM'-'dd'T'HH':'mm':'SS'.'sss");

		int datesCompare = -11; /* resta diverso da 1 se il confronto fallisce */
		try {
			df.setLenient(false);

			// Date.compareTo returns -1, 0 or 1, so the method returns false only when the debit
			// date is after Utils.now(). A null debit date throws inside the try, which leaves -11
			// and returns true.
			datesCompare = this.debitDate.compareTo(Utils.now());
		} catch (Exception e) {
		}

		isNotAfterNow = datesCompare != 1;

		return isNotAfterNow;
	}
	
}
