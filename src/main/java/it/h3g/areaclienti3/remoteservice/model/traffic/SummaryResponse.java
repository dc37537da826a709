/*
 * Wraps the UsageSummary list built by SummaryHandler. The field is public as well as reachable
 * through the getter and setter.
 */
package it.h3g.areaclienti3.remoteservice.model.traffic;

import it.h3g.areaclienti3.remoteservice.model.SoapErrorInfo;

import java.util.Collection;

public class SummaryResponse extends SoapErrorInfo {

    public Collection<UsageSummary> getSummaries() {
        return summaries;
    }

    public void setSummaries(Collection<UsageSummary> summaries) {
        this.summaries = summaries;
    }

    public Collection<UsageSummary> summaries;
}
