/*
 * Carries the three string parameters of an attachment download. The static key methods give the
 * property names that AttachmentDownloadService sends, in the same order as the getters it reads
 * the values from.
 */
package it.h3g.areaclienti3.remoteservice.message;

import it.h3g.areaclienti3.remoteservice.model.SoapMessageBase;

public class AttachmentRequest extends SoapMessageBase {
	
	private String msisdn;
	private String messageId;
	/**
	 * Kept as a String here, while AttachmentData and MessageAttachment hold the id as a long.
	 */
	private String attachmentId;
	
	public static String getMsisdnKey(){
		return "msisdn";
	}
	
	public static String getMessageIdKey(){
		return "messageId";
	}
	
	public static String getAttachmentIdKey(){
		return "attachmentId";
	}

	public String getMsisdn() {
		return msisdn;
	}

	public void setMsisdn(String msisdn) {
		this.msisdn = msisdn;
	}

	public String getMessageId() {
		return messageId;
	}

	public void setMessageId(String messageId) {
		this.messageId = messageId;
	}

	public String getAttachmentId() {
		return attachmentId;
	}

	public void setAttachmentId(String attachmentId) {
		this.attachmentId = attachmentId;
	}

}
