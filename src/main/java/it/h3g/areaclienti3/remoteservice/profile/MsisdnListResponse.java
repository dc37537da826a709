/*
 * Collects the msisdn strings returned by RetrieveCustomerMsisdns; the list is created empty in
 * the constructor, so addMsisdn never meets a null list.
 */
package it.h3g.areaclienti3.remoteservice.profile;

import it.h3g.areaclienti3.remoteservice.model.SoapErrorInfo;

import java.util.ArrayList;

public class MsisdnListResponse extends SoapErrorInfo {

	private ArrayList<String> msisdns;
	
	public MsisdnListResponse()
	{
		super();
		msisdns = new ArrayList<String>();
	}
	
	public ArrayList<String> getMsisdns() {
		return msisdns;
	}

	public void addMsisdn(String msisdn)
	{
		msisdns.add(msisdn);
	}
}
