/*
 * Result of the roaming-details call, filled field by field from a positional reply. It nests one
 * RoamingOperator and a RoamingTariff, and may also hold a list of operators. Which of operators,
 * proposition and subscription get set depends on the reply's length and element types, and any
 * field the reply lacks stays null.
 */
package it.h3g.areaclienti3.remoteservice.model.roaming;

import it.h3g.areaclienti3.remoteservice.model.SoapErrorInfo;

import java.util.ArrayList;

public class RoamingDetails extends SoapErrorInfo
{
	private String countryName;
	private String countryCode;
	private String countryIdValue;
	private RoamingOperator operator;
	private RoamingTariff tariff;
	/**
	 * Set only when the reply slot that can hold it is a complex object; otherwise it stays null.
	 */
	private ArrayList<RoamingOperator> operators;
	private String proposition;
	private String subscription;

	public String getCountryName()
	{
		return countryName;
	}

	public void setCountryName(String countryName)
	{
		this.countryName = countryName;
	}

	public String getCountryCode()
	{
		return countryCode;
	}

	public void setCountryCode(String countryCode)
	{
		this.countryCode = countryCode;
	}

	public String getCountryIdValue()
	{
		return countryIdValue;
	}

	public void setCountryIdValue(String countryIdValue)
	{
		this.countryIdValue = countryIdValue;
	}

	public RoamingOperator getOperator()
	{
		return operator;
	}

	public void setOperator(RoamingOperator operator)
	{
		this.operator = operator;
	}

	public RoamingTariff getTariff()
	{
		return tariff;
	}

	public void setTariff(RoamingTariff tariff)
	{
		this.tariff = tariff;
	}

	public ArrayList<RoamingOperator> getOperators()
	{
		return operators;
	}

	public void setOperators(ArrayList<RoamingOperator> operators)
	{
		this.operators = operators;
	}

	public String getProposition()
	{
		return proposition;
	}

	public void setProposition(String proposition)
	{
		this.proposition = proposition;
	}

	public String getSubscription()
	{
		return subscription;
	}

	public void setSubscription(String subscription)
	{
		this.subscription = subscription;
	}
}
