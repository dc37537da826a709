/*
 * Holds one downloaded attachment as parsed from a retrieve-attachment SOAP reply: a numeric id,
 * the content as a string and the file name, plus whatever error info the base class carries.
 */
package it.h3g.areaclienti3.remoteservice.message;

import it.h3g.areaclienti3.remoteservice.model.SoapErrorInfo;

public class AttachmentData extends SoapErrorInfo {

	private long attachmentId;
	private String content;
	private String fileName;

	public long getAttachmentId() {
		return attachmentId;
	}

	public void setAttachmentId(long attachmentId) {
		this.attachmentId = attachmentId;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getFileName() {
		return fileName;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

}
