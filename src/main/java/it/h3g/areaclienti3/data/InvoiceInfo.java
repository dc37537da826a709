/*
 * Holds an invoice's number, count, reference, due date and paid and sent flags, and checks the
 * due date against points in time. The due date is kept as text and parsed in yyyy-MM-dd HH:mm:ss
 * form on each check.
 */
package it.h3g.areaclienti3.data;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class InvoiceInfo implements Serializable {

	private String invoiceNumber = null;
	/**
	 * count and paid start null, so getCount and isPaid throw NullPointerException on unboxing
	 * until their setters have run.
	 */
	private Integer count = null;
	private String reference = null;
	private String dueDate = null;
	private Boolean paid = null;
	private Boolean sent = null;

	public String getInvoiceNumber() {
		return invoiceNumber;
	}

	public void setInvoiceNumber(String invoiceNumber) {
		this.invoiceNumber = invoiceNumber;
	}

	public int getCount() {
		return count;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public void setReference(String reference) {
		this.reference = reference;
	}

	public void setDueDate(String dueDate) {
		this.dueDate = dueDate;
	}

	public boolean isPaid() {
		return paid;
	}

	public void setPaid(boolean paid) {
		this.paid = paid;
	}

	public Boolean getSent() {
		return sent;
	}

	public void setSent(boolean sent) {
		this.sent = sent;
	}
	
	/**
	 * Returns true when the due date is more than 24 hours in the past or lies in the future. A
	 * due date 30 hours ago or tomorrow gives true, one 2 hours ago gives false. A null, empty or
	 * unparsable due date gives false.
	 */
	public boolean isOutsideLastDay() {
		boolean outsideLastDay = false;
		
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		if (dueDate != null && !dueDate.equals("")) {
			try {
				Date dueDateD = dateFormat.parse(dueDate);
				Calendar now = Calendar.getInstance(Locale.ITALIAN);
				Date nowD = now.getTime();
				// nowD is read before the shift, so both ends of the window come from the same
				// instant.
				now.add(Calendar.HOUR, -24);
				Date twentyFourHoursAgo = now.getTime();
				
				if (dueDateD.before(twentyFourHoursAgo) || dueDateD.after(nowD)) {
					outsideLastDay = true;
				}
				
			} catch (ParseException e) {
				e.printStackTrace();
			}
		}
		
		return outsideLastDay;
	}
	
	/**
	 * Only ParseException is caught, and there is no empty-text check: an empty due date fails
	 * parsing and gives false, as does a null date argument.
	 */
	public boolean isDueBefore(Date date) {
		boolean outside = false;
		
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		try {
			Date dueDateD = dateFormat.parse(dueDate);
			if (date != null && dueDateD.before(date)) {
				outside = true;
			}
		} catch (ParseException e) {
			e.printStackTrace();
		}
		
		return outside;
	}
}
