/*
 * Holds the single msisdn sent by the msisdn status call and the fixed name "msisdn" that
 * MsisdnStatusTask sends it under.
 */
package it.h3g.areaclienti3.remoteservice.model.rest.msisdnstatus;

import it.h3g.areaclienti3.remoteservice.model.SoapMessageBase;

public class MsisdnStatusRequest extends SoapMessageBase 
{
	private String msisdn = null;

	public void setMsisdn(String msisdn) {
		this.msisdn = msisdn;
	}

	public String getMsisdn() {
		return msisdn;
	}

	public String getParameterName() 
	{
		return "msisdn";
	}
}
