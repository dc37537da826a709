/*
 * Holds one message's details as MessageDetailService fills them: sender party id, body, subject,
 * sent and creation dates, the answered, read and bad flags, and a list of attachments. All values
 * stay as the raw strings taken from the SOAP reply. Each string field stays null unless the reply
 * has a property with the matching name.
 */
package it.h3g.areaclienti3.remoteservice.message;

import it.h3g.areaclienti3.remoteservice.model.SoapErrorInfo;

import java.util.ArrayList;

public class MessageDetail extends SoapErrorInfo {

	private String servicePartyId = null;
	private String reference = null;
	private String body = null;
	private String subject = null;
	private String sentDate = null;
	private String creationDate = null;
	/**
	 * Stored as the reply's string form and never parsed into a boolean.
	 */
	private String answered = null;
	private String read = null;
	private String bad = null;
	/**
	 * Null by default. MessageDetailService sets it to an empty list before parsing, so its
	 * results always have a non-null list.
	 */
	private ArrayList<MessageAttachment> attachments;

	public String getBody() {
		return body;
	}

	public void setBody(String body) {
		this.body = body;
	}

	public String getServicePartyId() {
		return servicePartyId;
	}

	public void setServicePartyId(String servicePartyId) {
		this.servicePartyId = servicePartyId;
	}

	public String getSubject() {
		return subject;
	}

	public void setSubject(String subject) {
		this.subject = subject;
	}

	public String getSentDate() {
		return sentDate;
	}

	public void setSentDate(String sentDate) {
		this.sentDate = sentDate;
	}

	public String getCreationDate() {
		return creationDate;
	}

	public void setCreationDate(String creationDate) {
		this.creationDate = creationDate;
	}

	public String getAnswered() {
		return answered;
	}

	public void setAnswered(String answered) {
		this.answered = answered;
	}

	public String getRead() {
		return read;
	}

	public void setRead(String read) {
		this.read = read;
	}

	public String getBad() {
		return bad;
	}

	public void setBad(String bad) {
		this.bad = bad;
	}

	public ArrayList<MessageAttachment> getAttachments() {
		return attachments;
	}

	public void setAttachments(ArrayList<MessageAttachment> attachments) {
		this.attachments = attachments;
	}
}
