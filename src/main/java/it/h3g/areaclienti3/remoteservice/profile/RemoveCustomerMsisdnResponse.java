package it.h3g.areaclienti3.remoteservice.profile;

import it.h3g.areaclienti3.remoteservice.model.SoapErrorInfo;

/**
 * This is the response to the removeCustomerMsisdn request.
 * 
 */
public class RemoveCustomerMsisdnResponse extends SoapErrorInfo {
	
	/**
	 * Constructor.
	 * 
	 */
	public RemoveCustomerMsisdnResponse() {
		// Adds no fields; everything it carries comes from SoapErrorInfo.
		super();
	}
	
}
