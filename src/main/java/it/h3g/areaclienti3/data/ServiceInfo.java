/*
 * Builds a service description from an AccountDetailsResponse and keeps a selection flag that can
 * change afterwards. The constructor copies the account number, payment method, invoice support
 * and invoice address. It also turns three Y/N answers into the primary, secondary and tertiary
 * flags.
 */
package it.h3g.areaclienti3.data;

import it.h3g.areaclienti3.remoteservice.account.AccountDetailsResponse;

import java.io.Serializable;

public class ServiceInfo implements Serializable
{
	private String		name			= null;

	private String		description		= null;

	private String		type			= null;

	private String		value			= null;

	/**
	 * Starts false and changes only through setSelected.
	 */
	private boolean		selected;

	private boolean		primary;
	private boolean		secondary;
	private boolean		tertiary;



	public ServiceInfo(AccountDetailsResponse details)
	{
		this.name = details.getAccountNumber();
		// A missing payment method becomes an empty description, so getDescription never returns
		// null.
		this.description = (details.getAccountPaymentMethod() == null ? "" : details.getAccountPaymentMethod());
		this.type = details.getInvoiceSupport();
		this.value = details.getInvoiceAddress();
		// Only "Y" in any case sets a flag; null, "N" or any other text gives false.
		this.primary = details.getCollection() != null && details.getCollection().equalsIgnoreCase("Y");
		this.secondary = details.getPaymentEvidenceAvailability() != null && details.getPaymentEvidenceAvailability().equalsIgnoreCase("Y");
		this.tertiary = details.getNegativeEvents() != null && details.getNegativeEvents().equalsIgnoreCase("Y");
	}

	public String getName()
	{
		return name;
	}

	public String getDescription()
	{
		return description;
	}

	public String getType()
	{
		return type;
	}

	public String getValue()
	{
		return value;
	}

	public boolean isSelected()
	{
		return selected;
	}

	public void setSelected(boolean selected)
	{
		this.selected = selected;
	}

	public boolean isPrimary()
	{
		return primary;
	}

	public boolean isSecondary()
	{
		return secondary;
	}

	public boolean isTertiary()
	{
		return tertiary;
	}

}
