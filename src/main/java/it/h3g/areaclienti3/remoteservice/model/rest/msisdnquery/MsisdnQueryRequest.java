/*
 * Holds the single msisdn sent by the msisdn query call and the fixed name "msisdn" that
 * MsisdnQueryTask sends it under.
 */
package it.h3g.areaclienti3.remoteservice.model.rest.msisdnquery;

import it.h3g.areaclienti3.remoteservice.model.SoapMessageBase;

public class MsisdnQueryRequest extends SoapMessageBase 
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
