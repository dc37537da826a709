/*
 * Holds the fields a poll answer request carries: a subscriber number, a poll id and an answer id,
 * with static helpers that return key strings.
 */
package it.h3g.areaclienti3.remoteservice.content;

import it.h3g.areaclienti3.remoteservice.model.SoapMessageBase;

public class PollAnswerRequest extends SoapMessageBase {
	private String msisdn = null;
	private String pollId = null;
	/**
	 * Starts as "-1" rather than null, so an answer id that was never set still reads as a value.
	 */
	private String answerId = "-1";

	public String getPollId() {
		return pollId;
	}
	public void setPollId(String pollId) {
		this.pollId = pollId;
	}
	public String getMsisdn() {
		return msisdn;
	}
	public void setMsisdn(String msisdn) {
		this.msisdn = msisdn;
	}
	
	public static String getAnswerIdKey(){
		 return "msisdn"; 
	}
	
	public static String getIdPollKey(){
		 return "idPoll"; 
	}
	public String getAnswerId() {
		return answerId;
	}

	public void setAnswerId(String answerId) {
		this.answerId = answerId;
	}
	
}
