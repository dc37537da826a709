/*
 * Collects a push-option reply: an optional message from the reply's leading primitive and the
 * list of PushOptionDetails entries, plus inherited SoapErrorInfo data.
 */
package it.h3g.areaclienti3.remoteservice.pushoption;

import it.h3g.areaclienti3.remoteservice.model.SoapErrorInfo;

import java.util.ArrayList;

public class PushOptionResult extends SoapErrorInfo {
    
	private String status = null;
	private String message = null;
	/**
	 * Created empty and returned directly by getDetails, so PushOptionProcessor appends to this
	 * same list.
	 */
	private ArrayList<PushOptionDetails> details = new ArrayList<PushOptionDetails>();

	public ArrayList<PushOptionDetails> getDetails() {
		return details;
	}
	
	public String getMessage() {
		return message;
	}
	public void setMessage(String message) {
		this.message = message;
	}
}
