/*
 * One roaming option: its id, its name and its own tariff, all filled by parseOption. Any part
 * missing from the reply stays null.
 */
package it.h3g.areaclienti3.remoteservice.model.roaming;

import it.h3g.areaclienti3.remoteservice.model.SoapErrorInfo;

public class RoamingOption extends SoapErrorInfo
{
	private String optionId;
	private String optionName;
	/**
	 * Same RoamingTariff type as a country's tariff, so both are read by one parser.
	 */
	private RoamingTariff tariff;

	public String getOptionId()
	{
		return optionId;
	}

	public void setOptionId(String optionId)
	{
		this.optionId = optionId;
	}

	public String getOptionName()
	{
		return optionName;
	}

	public void setOptionName(String optionName)
	{
		this.optionName = optionName;
	}

	public RoamingTariff getTariff()
	{
		return tariff;
	}

	public void setTariff(RoamingTariff tariff)
	{
		this.tariff = tariff;
	}
}
