package it.h3g.areaclienti3.remoteservice.credentials;

import it.h3g.areaclienti3.remoteservice.model.SoapErrorInfo;

/**
 * The question holds the string form of the reply, or null when the service received none.
 */
public class SecretQuestionResponse extends SoapErrorInfo {
	/**
	 * The recovery question, or {@code null}
	 * if it was not received.
	 */
	private String question = null;

	/**
	 * Retrieves the response question.
	 * @return The question of the remote request.
	 */
	public String getQuestion() {
		return question;
	}

	/**
	 * Sets the recovery question.
	 * @param question The recovery question.
	 */
	public void setQuestion(String question) {
		this.question = question;
	}
}
