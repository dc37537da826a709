package it.h3g.areaclienti3.remoteservice.profile;

import it.h3g.areaclienti3.remoteservice.model.SoapErrorInfo;

/**
 * This is the response to the addCustomerMsisdn request.
 * 
 */
public class AddCustomerMsisdnResponse extends SoapErrorInfo {
	
	/**
	 * Constructor.
	 * 
	 */
	public AddCustomerMsisdnResponse() {
		// Adds no fields; everything it carries comes from SoapErrorInfo.
		super();
	}
	
}
