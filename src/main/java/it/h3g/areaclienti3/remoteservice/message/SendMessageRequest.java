/*
 * Carries the fields of an outgoing message: sender msisdn, subject, body, the pma value, a
 * send-me-a-copy flag and an optional attachment list. The static key methods supply the SOAP
 * property names that SendMessageService pairs with these getters. The single "attachments" key is
 * reused once for each attachment.
 */
package it.h3g.areaclienti3.remoteservice.message;

import it.h3g.areaclienti3.remoteservice.model.SoapMessageBase;

import java.util.ArrayList;

public class SendMessageRequest extends SoapMessageBase {
	
	private String senderMsisdn = null;
	private String messageSubject = null;
	private String messageBody = null;
	/**
	 * Null means no attachments: SendMessageService then adds neither names nor values for them.
	 */
	private ArrayList<MessageAttachment> attachments;
	/**
	 * Sent as the last property, after any attachments.
	 */
	private boolean sendMeACopy = false;
	private String pma = null;
	
	public String getSenderMsisdn() {
		return senderMsisdn;
	}
	
	/**
	 * SendMessageService adds this same name once per list element, not once for the whole list.
	 */
	public static String getAttachmentsKey() {
		return "attachments";
	}
	
	public static String getSenderMsisdnKey(){
		return "senderMsisdn";
	}
	
	public void setSenderMsisdn(String senderMsisdn) {
		this.senderMsisdn = senderMsisdn;
	}
	
	public String getMessageSubject() {
		return messageSubject;
	}
	
	public static String getMessageSubjectKey(){
		return "messageSubject";
	}
	
	public void setMessageSubject(String messageSubject) {
		this.messageSubject = messageSubject;
	}
	
	public String getMessageBody() {
		return messageBody;
	}
	
	public static String getMessageBodyKey(){
		return "messageBody";
	}
	
	public void setMessageBody(String messageBody) {
		this.messageBody = messageBody;
	}
	
	public boolean isSendMeACopy() {
		return sendMeACopy;
	}
	
	public static String getSendMeACopyKey(){
		return "sendMeACopy";
	}
	
	public void setSendMeACopy(boolean sendMeACopy) {
		this.sendMeACopy = sendMeACopy;
	}
	
	public String getPma() {
		return pma;
	}
	
	public static String getPmaKey(){
		return "pma";
	}
	
	public void setPma(String pma) {
		this.pma = pma;
	}

	public ArrayList<MessageAttachment> getAttachments() {
		return attachments;
	}

	public void setAttachments(ArrayList<MessageAttachment> attachments) {
		this.attachments = attachments;
	}
}
