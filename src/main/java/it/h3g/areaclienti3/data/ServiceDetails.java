/*
 * Builds one service entry from an InvoiceItem by copying its values into fields, then exposes
 * them through the ServiceBase getters. The constructor puts each invoice value into a field with
 * a different name, for example the payment due date into endDate and the open amount into rate.
 * isValid reports whether the fields it lists arrived non-null.
 */
package it.h3g.areaclienti3.data;

import it.h3g.areaclienti3.remoteservice.account.InvoiceItem;

import java.io.Serializable;
import java.util.Date;

public class ServiceDetails extends ServiceBase implements Serializable
{
	private Long	code			= null;

	private Long	serviceId		= null;

	private String	serviceName		= null;

	private Integer	priority		= null;

	private Integer	rank			= null;

	private Long	number			= null;

	private Long	cutoff			= null;

	private Long	parentId		= null;

	private Date	startDate		= null;

	private Date	endDate			= null;

	private Double	amount			= null;

	private Double	rate			= null;

	private Date	validFrom		= null;

	private Date	validTo			= null;

	private Integer	minValue		= null;

	private Integer	maxValue		= null;

	private Boolean	active			= null;

	private Boolean	enabled			= null;

	private Boolean	visible2		= null;

	private boolean	local;



	public ServiceDetails(InvoiceItem details)
	{
		super();

		this.code = details.getCustomerCode();

		this.serviceId = details.getAccountNumber();

		this.serviceName = details.getPaymentMethod();

		this.priority = details.getAccountPaymentMethod();

		this.rank = details.getInvoiceSupport();

		this.number = details.getPbaInvoiceNumber();

		this.cutoff = details.getSvInvoiceId();

		this.parentId = details.getScheduleId();

		this.startDate = details.getEmissionDate();

		this.endDate = details.getPaymentDueDate();

		this.amount = details.getInvoiceAmount();

		this.rate = details.getInvoiceOpenAmount();

		this.validFrom = details.getFromDate();

		this.validTo = details.getToDate();

		this.minValue = details.getInvoiceType();

		this.maxValue = details.getTrafficDetail();

		this.active = details.isPaid();

		this.enabled = details.getDelinquent();

		this.visible2 = details.getPaymentTryFromPortal();

		this.local = details.isCanPay();
	}

	@Override
	public String getNumber()
	{
		// String.valueOf on a null Long returns the text "null" rather than null, so an absent
		// number still yields a string.
		return String.valueOf(number);
	}

	@Override
	public Long getCutoff()
	{
		// A missing cutoff is reported as -1 rather than null, so callers can compare it without a
		// null check.
		return (cutoff != null ? cutoff : -1);
	}

	@Override
	public String getParentId()
	{
		return (parentId != null ? String.valueOf(parentId) : null);
	}

	@Override
	public Date getEndDate()
	{
		return endDate;
	}

	@Override
	public Double getAmount()
	{
		return amount;
	}

	@Override
	public Double getRate()
	{
		return rate;
	}

	@Override
	public boolean isLocal()
	{
		return local;
	}

	@Override
	public boolean isEnabled()
	{
		// Unboxes the Boolean, so a null enabled throws NullPointerException; isValid returns
		// false in that case.
		return enabled;
	}

	@Override
	public boolean isActive()
	{
		// Also unboxes; active is not among the fields isValid checks, so a true isValid does not
		// rule out a null here.
		return active;
	}

	@Override
	public boolean isValid()
	{
		// code, cutoff, parentId, active and visible2 are not required here; getCutoff and
		// getParentId handle a null value themselves.
		return (serviceId != null && priority != null && serviceName != null && rank != null && number != null && enabled != null
				&& startDate != null && endDate != null && amount != null && rate != null && validFrom != null && validTo != null
				&& minValue != null && maxValue != null);
	}
}
