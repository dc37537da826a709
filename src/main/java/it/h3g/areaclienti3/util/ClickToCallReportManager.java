/*
 * Buffers click-to-call reports as a JSON array string in UserSession and sends them in batches.
 * addReport loads the stored array, appends the new report and saves it back. Once the array
 * reaches ten entries it also starts a ClickToCallReportTask with the whole array. flushReports
 * sends whatever is stored, even fewer than ten entries.
 */
package it.h3g.areaclienti3.util;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONException;

public class ClickToCallReportManager {

    /**
     * Static and reassigned by each constructor, so all instances share the session from the last
     * context passed in.
     */
    protected static UserSession store = null;
    private Context context;

    public ClickToCallReportManager(Context context) {
        store = UserSession.getInstance(context);
        this.context = context;
    }

    /**
     * Does not clear the stored array itself; ClickToCallReportTask clears the store only after an
     * HTTP 200 answer.
     */
    public void flushReports() {
        JSONArray array = this.loadReports();
        if (array.length() > 0) {
            Utils.logInfo("ClickToCallReportManager", "Send report");
            ClickToCallReportTask task = new ClickToCallReportTask(this.context);
            task.execute(new JSONArray[]{array});
        }
    }

    public void addReport(ClickToCallReport report) {
        JSONArray array = this.loadReports();
        Utils.logInfo("ClickToCallReportManager", "Total Before addReport: " + array.length());
        array.put(report.toJson());
        Utils.logInfo("ClickToCallReportManager", "Total After addReport: " + array.length());
        // Example: nine stored reports plus this one make ten, which triggers a send. The array is
        // saved first, so the reports survive if the send fails.
        if (array.length()>=10) {
            Utils.logInfo("ClickToCallReportManager", "Send report");
            store.saveReports(array.toString());
            ClickToCallReportTask task = new ClickToCallReportTask(this.context);
            task.execute(new JSONArray[]{array});
        } else {
            store.saveReports(array.toString());
        }
    }

    /**
     * If the stored text cannot be parsed, the exception is printed and an empty array is
     * returned.
     */
    private JSONArray loadReports() {
        JSONArray reports = new JSONArray();
        try {
            String reportsString = store.getStoredReports();
            if (reportsString != "") {
                reports = new JSONArray(reportsString);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return reports;
    }
}
