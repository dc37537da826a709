package it.h3g.areaclienti3.remoteservice.credentials;

import it.h3g.areaclienti3.remoteservice.model.SoapErrorInfo;

/**
 * Every field stays null unless the matching property was present in the reply. So null means "not
 * received", not false or empty.
 */
public class LoginCredentialResponse extends SoapErrorInfo {
	
	/**
	 * The proposition the user successfully logged into.
	 */
	private String proposition = null;
	
	/**
	 * The active state received from the remote service.
	 */
	private Boolean active = null;
	
	/**
	 * The last status update, if received.
	 */
	private String lastStatusUpdate = null;
	
	/**
	 * Retrieves the proposition the user successfully logged into
	 * or {@code null} if it has not been set.
	 * @return The proposition the user used to log into.
	 */
	public String getProposition() {
		return proposition;
	}

	/**
	 * Sets the active state.
	 * @param active The active state.
	 */
	public void setActive(boolean active) {
		// Takes a primitive, so once this is called the field is never null.
		this.active = active;
	}
		
	/**
	 * Sets the proposition of the user.
	 * @param proposition The user's proposition.
	 */
	public void setProposition(String proposition) {
		this.proposition = proposition;
	}

	/**
	 * Sets the last status update of the user.
	 * @param lastStatusUpdate The user's last status update.
	 */
	public void setLastStatusUpdate(String lastStatusUpdate) {
		this.lastStatusUpdate = lastStatusUpdate;
	}
}
