package it.h3g.areaclienti3.remoteservice.credentials;

import it.h3g.areaclienti3.remoteservice.model.SoapMessageBase;

/**
 * Shared fields for credential updates; ChangeOldPasswordRequest adds the old password. The three
 * acceptance flags are Boolean, so null means "not obtained" and is sent as it is.
 */
public class CredentialUpdateRequest extends SoapMessageBase {
	
	/**
	 * The MSISDN.
	 */
	private String msisdn = null;
	
	/**
	 * The user's new password.
	 */
	private String newPassword = null;

	/**
	 * The question the user has set as a security
	 * code.
	 */
	private String secretQuestion = null;
	
	/**
	 * The secret answer set by the user.
	 */
	private String secretAnswer = null;
	
	/**
	 * Whether the consent was accepted.
	 */
	private Boolean consentAccepted = null;

	/**
	 * Whether the usage notice was accepted.
	 */
	private Boolean usageAccepted = null;
        
        /**
         * DVBH acceptance flag. Like the consent and usage flags, it is null when not obtained.
         */
        private Boolean dvbhAccepted = null;
	

	/**
	 * Retrieves the MSISDN.
	 * @return The user's MSISDN or {@code null}
	 * if the information has not been set.
	 */
	public String getMsisdn( ) {
		return msisdn;
	}
	
	/**
	 * Retrieves the MSISDN property key name.
	 * @return The MSISDN property key name. It is always "msisdn".
	 */
	public static String getMsisdnKey() {
		// Same key text as the MSISDN keys of the other requests.
		return "msisdn";
	}
	
	/**
	 * Retrieves the user's new password.
	 * @return The user's new password or
	 * {@code null} if the information has not
	 * been set.
	 */
	public String getNewPassword() {
		return newPassword;
	}

	/**
	 * Retrieves the new password property key name.
	 * @return The new password key name. It is always "newPassword".
	 */
	public static String getNewPasswordKey() {
		return "newPassword";
	}
	
	/**
	 * Retrieves the user's secret question or {@code null}
	 * if it has not been set.
	 * @return The user's secret question.
	 */
	public String getSecretQuestion() {
		return secretQuestion;
	}

	/**
	 * Retrieves the secret question property key name.
	 * @return The secret question property key; it is always "secretQuestion".
	 */
	public static String getSecretQuestionKey() {
		return "secretQuestion";
	}
	
	/**
	 * Retrieves the secret answer of the user or {@code null}
	 * if it has not been set.
	 * @return The secret answer of the user.
	 */
	public String getSecretAnswer() {
		return secretAnswer;
	}

	/**
	 * Retrieves the secret answer property key name.
	 * @return The secret answer property key; it is always "secretAnswer".
	 */
	public static String getSecretAnswerKey() {
		return "secretAnswer";
	}
	
	
	/**
	 * Retrieves the consent acceptance status.
	 * @return Whether the consent was accepted, or {@code null}
	 * if this information has not been set.
	 */
	public Boolean getConsentAccepted() {
		return consentAccepted;
	}

	/**
	 * Retrieves the name of the consent key.
	 * @return The name of the consent key.
	 */
	public static String getConsentKey() {
		// Sent verbatim as the property name. Unlike most keys here, it is not the field's name.
		return "accettazioneConsenso";
	}
	
	/**
	 * Retrieves the usage acceptance status.
	 * @return Whether the usage notice was accepted, or {@code null}
	 * if this information has not been set.
	 */
	public Boolean getUsageAccepted() {
		return usageAccepted;
	}

	/**
	 * Retrieves the name of the usage key.
	 * @return The name of the usage key.
	 */
	public static String getUsageKey() {
		return "accettazioneUsage";
	}
	
       
        /**
         * Returns null when the flag was never set.
         */
        public Boolean getDvbhAccepted() {
            return dvbhAccepted;
        }
        
        
        public static String getDvbhKey() {
		// Sent verbatim as the property name for the DVBH flag.
		return "accettazioneDVBH";
	}
	
	/**
	 * Sets the MSISDN.
	 * @param msisdn The user's MSISDN.
	 */
	public void setMsisdn(String msisdn) {
		this.msisdn = msisdn;
	}
	
	/**
	 * Sets the new password.
	 * @param newPassword The user's new password.
	 */
	public void setNewPassword(String newPassword) {
		this.newPassword = newPassword;
	}

	/**
	 * Sets the secret question.
	 * @param secretQuestion The user's secret question.
	 */
	public void setSecretQuestion(String secretQuestion) {
		this.secretQuestion = secretQuestion;
	}
	
	/**
	 * Sets the secret answer.
	 * @param secretAnswer The secret answer.
	 */
	public void setSecretAnswer(String secretAnswer) {
		this.secretAnswer = secretAnswer;
	}

	/**
	 * Sets the consent acceptance status.
	 * @param consentAccepted {@code TRUE} if the consent was accepted, false
	 * otherwise; {@code null} if this information has not been obtained.
	 * 
	 */
	public void setConsentAccepted(Boolean consentAccepted) {
		this.consentAccepted = consentAccepted;
	}
	
	/**
	 * Sets the usage acceptance status.
	 * @param usageAccepted {@code TRUE} if the usage notice was accepted, false
	 * otherwise; {@code null} if this information has not been obtained.
	 * 
	 */
	public void setUsageAccepted(Boolean usageAccepted) {
		this.usageAccepted = usageAccepted;
	}
        
        
        /**
         * Null is allowed and is sent as a null value.
         */
        public void setDvbhAccepted(Boolean dvbhAccepted) {
            this.dvbhAccepted = dvbhAccepted;
        }
	
}
