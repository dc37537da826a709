/*
 * Posts a batch of click-to-call reports, given as one JSON array, to a fixed HTTPS endpoint in
 * the background. doInBackground calls sendReports, which keeps the connection in a field.
 * onPostExecute later disconnects that connection through closeConnection. After a successful HTTP
 * 200 answer the shared UserSession store is cleared, which is how the manager's buffered reports
 * are discarded once delivered.
 */
package it.h3g.areaclienti3.util;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;

import java.io.DataOutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.GeneralSecurityException;
import java.util.ArrayList;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;

import org.json.JSONArray;

public class ClickToCallReportTask extends AsyncTask<JSONArray, Void, Void> {

    /**
     * Static, so every instance shares the session from the most recently constructed task.
     */
    protected static UserSession store = null;
    private String endpointUrl = "https://api.operator.example/logmanager/servlet/troubleShootingReport";
    /**
     * Carries the connection from the background send to onPostExecute on the UI thread.
     */
    private HttpURLConnection connection = null;
    private ArrayList<ClickToCallReport> pendingReports = new ArrayList<ClickToCallReport>();


    @Override
    protected Void doInBackground(JSONArray... params) {
        return this.sendReports(params);
    }

    @Override
    protected void onPostExecute(Void result) {
        this.closeConnection(result);
    }

    public ClickToCallReportTask(Context context) {
        store = UserSession.getInstance(context);
    }


    protected Void sendReports(JSONArray... params) {
        Bundle error = new Bundle();
        try {
            // Only the first array is sent; calling with no arguments throws, and the catch block
            // below logs it.
            String jsonData = params[0].toString();

            // The body bytes are UTF-8, while the fixed length below is measured in the platform
            // default charset. Both counts must be equal for the stream to accept the body.
            byte[] postData = jsonData.getBytes(org.apache.commons.io.Charsets.UTF_8);

            endpointUrl = Utils.applyEnvironmentUrl(endpointUrl);

            Utils.logError("ClickToCallReport", "Posting '" + jsonData + "' to " + endpointUrl);

            // Unlike the banner report, the JSON goes only in the body, with no query string.
            HttpsURLConnection httpsConnection = (HttpsURLConnection) new URL(endpointUrl).openConnection();
            httpsConnection.setSSLSocketFactory(defaultSocketFactory());
            connection = httpsConnection;
            connection.setRequestMethod("POST");
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            connection.setFixedLengthStreamingMode(jsonData.getBytes().length);
            connection.setUseCaches(false);

            DataOutputStream dataoutputStream = new DataOutputStream(connection.getOutputStream());
            dataoutputStream.write(postData);

            try {
                // getResponseCode completes the request and reads the status. Any other status
                // leaves the store untouched, so the reports are sent again on a later flush.
                if (connection.getResponseCode() == HttpsURLConnection.HTTP_OK) {
                    store.clear();
                }
            } finally {

            }

            // Printed for any status that did not throw, not only for 200.
            Utils.logInfo("ClickToCallReport", "SUCCESS Report response: " + connection.getResponseMessage());

        } catch (Exception e) {
            Utils.logDebugError("ClickToCallReport", "ERROR Report response", e);
            error.putString("error", "error");
        }
        return null;
    }

    protected void closeConnection(Void result) {
        try {
            // A null connection, left after an early failure, throws here and the exception is
            // ignored.
            connection.disconnect();
        } catch (Exception e) {
        }
    }

    /**
     * The context is initialised with the platform default key managers, trust managers and random
     * source.
     */
    private static SSLSocketFactory defaultSocketFactory() throws GeneralSecurityException {
        SSLContext sc = SSLContext.getInstance("TLS");
        sc.init(null, null, null);
        return sc.getSocketFactory();
    }
}
