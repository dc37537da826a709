/*
 * Builds the form body with the owning Utils from three string arguments and posts it to the
 * url_report_error address on AsyncTask's background thread. The result is the HTTP status as
 * given, or -1 when any step throws.
 */
package it.h3g.areaclienti3.util;

import android.os.AsyncTask;

import it.h3g.areaclienti3.R;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Sends one error report (section code, error code, description) as a form post to the error-report
 * service, off the main thread.
 */
class ReportErrorTask extends AsyncTask<String, Void, Integer> {

    private final Utils utils;

    ReportErrorTask(Utils utils) {
        this.utils = utils;
    }

    @Override
    protected Integer doInBackground(String... params) {
        try {
            // The arguments must be, in order, section code, error code and description. With
            // fewer than three, the index throws and the catch below answers -1.
            byte[] body = utils.buildErrorParams(params[0], params[1], params[2]).getBytes("UTF-8");
            HttpURLConnection connection = (HttpURLConnection) new URL(
                    Utils.appContext.getString(R.string.url_report_error)).openConnection();
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            connection.setDoOutput(true);
            connection.setRequestMethod("POST");
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=utf-8");
            // The byte count is fixed before the stream opens, so exactly body.length bytes must
            // be written.
            connection.setFixedLengthStreamingMode(body.length);
            OutputStream os = connection.getOutputStream();
            try {
                os.write(body);
            } finally {
                os.close();
            }
            // Any status, 2xx or not, is logged and returned unchanged.
            int status = connection.getResponseCode();
            connection.disconnect();
            Utils.logInfo("Utils", "callReportError status: " + status);
            return status;
        } catch (Exception e) {
            Utils.logDebug("Utils", "callReportError failed: " + e.getMessage());
            return -1;
        }
    }
}
