package it.h3g.areaclienti3.remoteservice.credentials;

/**
 * Adds the old password to the credential update fields. ChangeOldPasswordService sends it second,
 * after the MSISDN.
 */
public class ChangeOldPasswordRequest extends CredentialUpdateRequest {

	/**
	 * The user's old password.
	 */
	private String oldPassword = null;
	
	/**
	 * Retrieves the user's old password.
	 * @return The user's old password.
	 */
	public String getOldPassword() {
		return oldPassword;
	}

	/**
	 * Retrieves the old password property key name.
	 * @return The old password key name. It is always "oldPassword".
	 */
	public static String getOldPasswordKey() {
		// Sent verbatim as the SOAP property name.
		return "oldPassword";
	}
	
	/**
	 * Sets the user's old password.
	 * @param oldPassword The user's old password.
	 */
	public void setOldPassword(String oldPassword) {
		this.oldPassword = oldPassword;
	}
}
