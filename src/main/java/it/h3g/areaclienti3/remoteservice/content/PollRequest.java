/*
 * Carries the parameters of a poll page request: subscriber number, poll id, current page id and
 * target page. PollPageService reads these through the getters to build the call.
 */
package it.h3g.areaclienti3.remoteservice.content;

import it.h3g.areaclienti3.remoteservice.model.SoapMessageBase;

public class PollRequest extends SoapMessageBase {
	private String msisdn = null;
	private String pollId = null;
	/**
	 * Stays null unless set, and it is then sent as null.
	 */
	private String goToPage = null;
	private String pageId = null;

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

	public String getGoToPage() {
		return goToPage;
	}

	public void setGoToPage(String goToPage) {
		this.goToPage = goToPage;
	}

	public String getPageId() {
		return pageId;
	}

	public void setPageId(String pageId) {
		this.pageId = pageId;
	}	
}
