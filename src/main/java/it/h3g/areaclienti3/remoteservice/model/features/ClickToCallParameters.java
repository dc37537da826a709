/*
 * Holds the click-to-call button settings that EnabledFeaturesParser fills from the service reply,
 * tied to the EnabledFeatures that created it.
 */
package it.h3g.areaclienti3.remoteservice.model.features;

import java.io.Serializable;

public class ClickToCallParameters implements Serializable {

	/**
	 * Back-reference to the owning EnabledFeatures. That class is Serializable too, so serializing
	 * either object writes both.
	 */
	final EnabledFeatures owner;
	private boolean showButton;
	private boolean enableButton;
	private String buttonText;
	private String messageText;
	private String status;

	public ClickToCallParameters(EnabledFeatures owner) {
		this.owner = owner;

		// All fields start hidden, disabled and null, so any field the reply omits keeps these
		// values.
		showButton = false;
		enableButton = false;
		buttonText = null;
		messageText = null;
		status = null;
	}

	public boolean isShowButton() {
		return showButton;
	}

	public void setShowButton(boolean showButton) {
		this.showButton = showButton;
	}

	public void setEnableButton(boolean enableButton) {
		this.enableButton = enableButton;
	}

	public String getButtonText() {
		return buttonText;
	}

	public void setButtonText(String buttonText) {
		this.buttonText = buttonText;
	}

	public String getMessageText() {
		return messageText;
	}

	public void setMessageText(String messageText) {
		this.messageText = messageText;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

}
