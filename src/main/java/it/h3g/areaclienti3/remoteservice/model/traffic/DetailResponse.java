/*
 * Holds the result of the usage detail call: eight header strings taken from the first reply
 * positions, plus the UsageRecord rows that follow. DetailHandler fills it through setters and
 * does not touch anything inherited from SoapErrorInfo.
 */
package it.h3g.areaclienti3.remoteservice.model.traffic;

import it.h3g.areaclienti3.remoteservice.model.SoapErrorInfo;

import java.util.Collection;

public class DetailResponse extends SoapErrorInfo {

    private String filter1;
    private String filter2;
    private String filter3;
    private String label1;
    private String label2;
    /**
     * Kept as text, exactly as received; no numeric parsing happens here.
     */
    private String totalAmountSpent;
    /**
     * The range dates stay strings here, unlike UsageRecord, whose date is parsed into a Date.
     */
    private String dateFrom;
    private String dateTo;
    /**
     * DetailHandler sets its own ArrayList here before filling it, and getRecords returns that
     * same mutable list, not a copy.
     */
    private Collection<UsageRecord> records;

    public String getFilter1() {
        return filter1;
    }

    public void setFilter1(String filter1) {
        this.filter1 = filter1;
    }

    public String getFilter2() {
        return filter2;
    }

    public void setFilter2(String filter2) {
        this.filter2 = filter2;
    }

    public String getFilter3() {
        return filter3;
    }

    public void setFilter3(String filter3) {
        this.filter3 = filter3;
    }

    public String getLabel1() {
        return label1;
    }

    public void setLabel1(String label1) {
        this.label1 = label1;
    }

    public String getLabel2() {
        return label2;
    }

    public void setLabel2(String label2) {
        this.label2 = label2;
    }

    public String getTotalAmountSpent() {
        return totalAmountSpent;
    }

    public void setTotalAmountSpent(String totalAmountSpent) {
        this.totalAmountSpent = totalAmountSpent;
    }

    public String getDateFrom() {
        return dateFrom;
    }

    public void setDateFrom(String dateFrom) {
        this.dateFrom = dateFrom;
    }

    public String getDateTo() {
        return dateTo;
    }

    public void setDateTo(String dateTo) {
        this.dateTo = dateTo;
    }

    public Collection<UsageRecord> getRecords() {
        return records;
    }

    public void setRecords(Collection<UsageRecord> records) {
        this.records = records;
    }
}
