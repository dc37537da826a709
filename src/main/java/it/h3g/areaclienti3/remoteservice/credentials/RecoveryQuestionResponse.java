package it.h3g.areaclienti3.remoteservice.credentials;

import it.h3g.areaclienti3.remoteservice.model.SoapErrorInfo;

/**
 * Both fields stay null until the service finds the matching property in the reply.
 */
public class RecoveryQuestionResponse extends SoapErrorInfo {
	
	/**
	 * The recovery question. It has a value only if the
	 * remote service returned it.
	 */
	private String question = null;
	
	/**
	 * {@code true} if the question can be only used one time,
	 * {@code false} or {@code null} otherwise.
	 */
	private Boolean oneTime = null;
	
	/**
	 * Sets the recovery question.
	 * @param question The recovery question.
	 */
	public void setQuestion(String question) {
		this.question = question;
	}
	
	/**
	 * Sets whether the question can be used only one time.
	 * @param oneTime {@code true} if the question can be used only one time,
	 * {@code null} if the information is not available, {@code false} 
	 * otherwise.
	 */
	public void setOneTime(Boolean oneTime) {
		// Accepts null. The service itself passes only the non-null result of Boolean.valueOf.
		this.oneTime = oneTime;
	}
	
	/**
	 * Retrieves the recovery question or {@code null}
	 * if it has not been set.
	 * @return The recovery question.
	 */
	public String getQuestion() {
		return question;
	}
	
	/**
	 * Checks if the question can be used only one time.
	 * @return {@code true} if the question can be used only one time,
	 * {@code null} if the information has not been set or
	 * {@code false} otherwise.
	 */
	public Boolean isOneTime() {
		// Returns a Boolean, not a boolean, so unboxing a null result, for example in if
		// (isOneTime()), throws NullPointerException.
		return oneTime;
	}
}
