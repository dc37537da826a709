/*
 * Holds the usage summaries taken from a traffic summary response at construction, and
 * getSummaries returns that same collection reference; a null response throws
 * NullPointerException.
 */
package it.h3g.areaclienti3.data;

import it.h3g.areaclienti3.remoteservice.model.traffic.SummaryResponse;
import it.h3g.areaclienti3.remoteservice.model.traffic.UsageSummary;
import java.io.Serializable;
import java.util.Collection;

public class AccountList implements Serializable {

	private Collection<UsageSummary> summaries;

	public AccountList(SummaryResponse summaryResponse) {
		this.summaries = summaryResponse.getSummaries();
	}

	public Collection<UsageSummary> getSummaries() {
		return summaries;
	}
	
}
