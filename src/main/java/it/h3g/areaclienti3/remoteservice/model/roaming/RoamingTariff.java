/*
 * Tariff figures for calls made in the country, calls to Italy, calls received, SMS and internet,
 * all held as the reply's text. Unlike the other roaming types, it does not extend SoapErrorInfo.
 * parseTariff fills it both for a country and for each roaming option.
 */
package it.h3g.areaclienti3.remoteservice.model.roaming;

public class RoamingTariff
{
	private String callsInCountry;
	private String callsToItaly;
	private String callsReceived;
	private String sms;
	private String internet;

	public String getCallsInCountry()
	{
		return this.callsInCountry;
	}

	public void setCallsInCountry(String callsInCountry)
	{
		this.callsInCountry = callsInCountry;
	}

	public String getCallsToItaly()
	{
		return callsToItaly;
	}

	public void setCallsToItaly(String callsToItaly)
	{
		this.callsToItaly = callsToItaly;
	}

	public String getCallsReceived()
	{
		return callsReceived;
	}

	public void setCallsReceived(String callsReceived)
	{
		this.callsReceived = callsReceived;
	}

	public String getSms()
	{
		return sms;
	}

	public void setSms(String sms)
	{
		this.sms = sms;
	}

	public String getInternet()
	{
		return internet;
	}

	public void setInternet(String internet)
	{
		this.internet = internet;
	}
}
