/*
 * Subclass of SoapErrorInfo that adds no fields or behaviour of its own.
 */
package it.h3g.areaclienti3.remoteservice.account;

import it.h3g.areaclienti3.remoteservice.model.SoapErrorInfo;

public class AccountSearchResponse extends SoapErrorInfo{
	
	public AccountSearchResponse() {
		super();
	}
}
