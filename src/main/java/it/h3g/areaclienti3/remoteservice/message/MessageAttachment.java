/*
 * Describes an attachment to ksoap2 through KvmSerializable: id, content and fileName are
 * properties at indexes 0, 1 and 2. getPropertyInfo gives each property its wire name and type,
 * and getProperty and setProperty use the same index mapping, so the three switches must stay in
 * step. SendMessageService sends these objects as attachment values, and MessageDetailService
 * builds them from message-detail replies.
 */
package it.h3g.areaclienti3.remoteservice.message;

import it.h3g.areaclienti3.remoteservice.model.SoapMessageBase;

import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;

public class MessageAttachment extends SoapMessageBase implements KvmSerializable {

	private long attachmentId;
	private String content;
	private String fileName;

	public long getAttachmentId() {
		return attachmentId;
	}

	public void setAttachmentId(long attachmentId) {
		this.attachmentId = attachmentId;
	}

	/**
	 * There is no getter for content; it can be read only through getProperty(1).
	 */
	public void setContent(String content) {
		this.content = content;
	}

	public String getFileName() {
		return fileName;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	@Override
	public Object getProperty(int index) {
		Object value = null;

		// Any index other than 0 to 2 falls through the switch and returns null.
		switch (index) {
		case 0:
			// The long is autoboxed to a Long, which matches the LONG_CLASS type declared for
			// index 0.
			value = attachmentId;
			break;
		case 1:
			value = content;
			break;
		case 2:
			value = fileName;
			break;
		}
		return value;
	}

	@Override
	public int getPropertyCount() {
		// id, content and fileName are serialized.
		return 3;
	}

	@Override
	public void getPropertyInfo(int index, Hashtable hashtable, PropertyInfo info) {
		// An index outside 0 to 2 leaves info unchanged.
		switch (index) {
		case 0:
			info.type = PropertyInfo.LONG_CLASS;
			info.name = "id";
			break;
		case 1:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "content";
			break;
		case 2:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "fileName";
			break;
		}
	}

	@Override
	public void setProperty(int index, Object value) {
		switch (index) {
		case 0:
			// Parses through toString, so a null value throws NullPointerException and non-numeric
			// text throws NumberFormatException.
			attachmentId = Long.parseLong(value.toString());
			break;
		case 1:
			content = value.toString();
			break;
		case 2:
			fileName = value.toString();
			break;
		}
	}
}
