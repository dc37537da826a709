/*
 * Carries the parameters of a message-detail request: the subscriber msisdn and a numeric message
 * id that defaults to 0. Here the key getters are instance methods, unlike the static ones on the
 * other request classes.
 */
package it.h3g.areaclienti3.remoteservice.message;

import it.h3g.areaclienti3.remoteservice.model.SoapMessageBase;

public class MessageDetailRequest extends SoapMessageBase {
	
	
	private String msisdn = null;
	private long messageId = 0;
	
	public String getMsisdn() {
		return msisdn;
	}
	
	public void setMsisdn(String msisdn) {
		this.msisdn = msisdn;
	}
	
	public String getMsisdnKey(){
		return "msisdn";
	}
	
	public long getMessageId() {
		return messageId;
	}
	
	public void setMessageId(long messageId) {
		this.messageId = messageId;
	}
	
	public String getMessageIdKey(){
		return "messageId";
	}
	
}
