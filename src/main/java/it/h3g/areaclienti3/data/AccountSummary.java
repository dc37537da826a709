/*
 * Serializable holder for an account id, copied from a StringResult's value at construction.
 */
package it.h3g.areaclienti3.data;

import it.h3g.areaclienti3.remoteservice.account.StringResult;

import java.io.Serializable;

public class AccountSummary implements Serializable {

	public AccountSummary(StringResult result) {	
		accountId = result.getValue();
	}
	
	private String accountId = null;

}
