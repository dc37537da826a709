/*
 * Serializable holder for one period of a spend summary: text for the total, the dates and the
 * period, plus the SpendItem lines. SummaryHandler.parseSummary sets all of it.
 */
package it.h3g.areaclienti3.remoteservice.model.traffic;

import java.io.Serializable;
import java.util.Collection;

/**
 * Riepilogo del traffico di spesa relativo ad un periodo.
 */
public class UsageSummary implements Serializable {

    private String totalAmountSpent; //Totale di spesa del traffico per il periodo
    /**
     * Dates are kept as the reply's text and are not parsed.
     */
    private String dateTo;
    private String dateFrom;
    private String period;
    /**
     * parseSummary sets a fixed-size list backed by an array. Slots that no item's order attribute
     * named hold null.
     */
    private Collection<SpendItem> items;

    public String getTotalAmountSpent() {
        return totalAmountSpent;
    }

    public void setTotalAmountSpent(String totalAmountSpent) {
        this.totalAmountSpent = totalAmountSpent;
    }

    public String getDateTo() {
        return dateTo;
    }

    public void setDateTo(String dateTo) {
        this.dateTo = dateTo;
    }

    public String getDateFrom() {
        return dateFrom;
    }

    public void setDateFrom(String dateFrom) {
        this.dateFrom = dateFrom;
    }

    public String getPeriod() {
        return period;
    }

    public void setPeriod(String period) {
        this.period = period;
    }

    public Collection<SpendItem> getItems() {
        return items;
    }

    public void setItems(Collection<SpendItem> items) {
        this.items = items;
    }
}
