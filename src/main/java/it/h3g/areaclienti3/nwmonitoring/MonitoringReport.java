/*
 * Bundles a list of NetworkDataRecord with a status code and a message. The constructor keeps the
 * given list itself, so getRecords returns that same list and changes made through either
 * reference are shared. Status starts at 0.
 */
package it.h3g.areaclienti3.nwmonitoring;

import java.util.ArrayList;
import java.util.List;

public class MonitoringReport {

    private List<NetworkDataRecord> records = new ArrayList<>();
    private int status;

    public List<NetworkDataRecord> getRecords() { return records; }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    private String message;

    public MonitoringReport(List<NetworkDataRecord> records) {
        this.records = records;
        this.message = "";
    }
}
