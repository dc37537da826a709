package it.h3g.areaclienti3.data;

import java.io.Serializable;

/**
 * What the contact service says of a message before it is sent: its type (CLAIM, INFORMATION,
 * UNDEFINED) and whether it may go to the customer care (status, e.g. ALLOW_TO_AMC).
 */
public class ContactUsEntry implements Serializable {

	private static final long serialVersionUID = 1L;

	private String type;
	private String status;

	public ContactUsEntry(String type, String status) {
		this.type = type;
		this.status = status;
	}

	public String getType() {
		return type;
	}

	public String getStatus() {
		return status;
	}
}
