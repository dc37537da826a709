package it.h3g.areaclienti3.remoteservice.credentials;

/**
 * Extends the recovery question request with the user's answer, so it also carries the MSISDN and
 * the password channel.
 */
public class SecretAnswerRequest extends RecoveryQuestionRequest {
	
	/**
	 * The secret answer of the user.
	 */
	private String secretAnswer = null;
	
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
	 * Sets the secret answer.
	 * @param secretAnswer The secret answer.
	 */
	public void setSecretAnswer(String secretAnswer) {
		this.secretAnswer = secretAnswer;
	}
}
