/*
 * Copies the description and allowed flag of an allow-to-send response into a read-only object; a
 * null response throws NullPointerException.
 */
package it.h3g.areaclienti3.data;

import it.h3g.areaclienti3.remoteservice.model.messaging.AllowToSendResponse;
import java.io.Serializable;

public class StatusInfo implements Serializable {

	private String description;
	private boolean allowed;

	public StatusInfo(AllowToSendResponse response) {
		this.description = response.getDescription();
		this.allowed = response.isAllowed();
	}

	public String getDescription() {
		return description;
	}
	
	public boolean isAllowed() {
		return allowed;
	}
	
}
