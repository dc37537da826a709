/*
 * Carries the msisdn for the msisdn-change call, plus a newMsisdn setter; getParameterName
 * supplies the fixed name that MsisdnChangeTask pairs with the msisdn value.
 */
package it.h3g.areaclienti3.remoteservice.model.rest.msisdnchange;

import it.h3g.areaclienti3.remoteservice.model.SoapMessageBase;

public class MsisdnChangeRequest extends SoapMessageBase 
{
	private String msisdn = null;
	private String newMsisdn = null;

	public void setMsisdn(String msisdn) 
	{
		this.msisdn = msisdn;
	}

	public String getMsisdn() {
		return msisdn;
	}

	public void setNewMsisdn(String newMsisdn) 
	{
		this.newMsisdn = newMsisdn;
	}

	public String getParameterName() 
	{
		return "msisdn";
	}
}
