/*
 * Carries the parent msisdn that RetrieveCustomerMsisdns sends as its only parameter, under the
 * name "parentMsisdn".
 */
package it.h3g.areaclienti3.remoteservice.profile;

import it.h3g.areaclienti3.remoteservice.model.SoapMessageBase;

public class ParentMsisdnRequest extends SoapMessageBase {

	private String parentMsisdn;
	
	public String getParentMsisdn() {
		return parentMsisdn;
	}

	public String getParameterName() {
		return "parentMsisdn";
	}

	public void setParentMsisdn(String parentMsisdn) {
		this.parentMsisdn = parentMsisdn;
	}
}
