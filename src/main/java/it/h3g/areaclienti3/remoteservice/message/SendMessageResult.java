/*
 * Reports whether a send call finished. success stays false until SendMessageService sets it after
 * invoke returns.
 */
package it.h3g.areaclienti3.remoteservice.message;

import it.h3g.areaclienti3.remoteservice.model.SoapErrorInfo;

public class SendMessageResult extends SoapErrorInfo {
	
	private boolean success = false;

	public boolean isSuccess() {
		return success;
	}

	public void setSuccess(boolean success) {
		this.success = success;
	}

}
