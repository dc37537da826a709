/*
 * Sends one banner-link report to a fixed HTTPS endpoint off the main thread. The caller passes a
 * JSON object to execute; doInBackground hands it to sendReport, which opens the connection, posts
 * the JSON and logs the response. onPostExecute then runs closeConnection on the UI thread, which
 * disconnects the connection that sendReport stored in the shared field. Any failure during
 * sending is caught and logged, so the task always finishes with a null result.
 */
package it.h3g.areaclienti3.util;

import android.os.AsyncTask;
import android.os.Bundle;

import java.io.PrintWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.GeneralSecurityException;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;

import org.json.JSONObject;

public class BannerLinkReportTask extends AsyncTask<JSONObject, Void, Void> {

    /**
     * Overwritten with the output of Utils.applyEnvironmentUrl on every send, so a second send
     * starts from the already rewritten value.
     */
    private String endpointUrl = "https://api.operator.example/api/restService/BLReport";
    /**
     * Set by sendReport in the background and read by closeConnection in onPostExecute, so it
     * carries the connection from one thread to the other.
     */
    private HttpURLConnection connection = null;


    @Override
    protected Void doInBackground(JSONObject... params) {
        return this.sendReport(params);
    }

    @Override
    protected void onPostExecute(Void result) {
        this.closeConnection(result);
    }

    protected Void sendReport(JSONObject... params) {
        Bundle error = new Bundle();
        try {
            // Only the first argument is used; executing with no arguments throws here, and the
            // catch block below logs it.
            String jsonData = params[0].toString();
            endpointUrl = Utils.applyEnvironmentUrl(endpointUrl);

            Utils.logError("BannerLinkReport", "Posting '" + jsonData + "' to " + endpointUrl);
            // The JSON text is appended to the URL after "?" and is also written as the request
            // body below.
            HttpsURLConnection httpsConnection = (HttpsURLConnection) new URL(endpointUrl + "?" + jsonData).openConnection();
            // The TLS context gets null key managers, trust managers and random source, so the
            // platform defaults are used.
            httpsConnection.setSSLSocketFactory(defaultSocketFactory());
            connection = httpsConnection;
            connection.setRequestProperty("content-type", "application/json; charset=utf-8");
            connection.setRequestMethod("POST");
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            // The length comes from the platform default charset, and it must match the bytes the
            // PrintWriter writes or the stream fails.
            connection.setFixedLengthStreamingMode(jsonData.getBytes().length);
            connection.setUseCaches(false);
            PrintWriter writer = new PrintWriter(connection.getOutputStream());
            writer.print(jsonData);
            writer.close();
            // Reading the response message completes the request, so the server is only contacted
            // for certain here.
            Utils.logInfo("BannerLinkReport", "SUCCESS Report response: " + connection.getResponseMessage());

        } catch (Exception e) {
            Utils.logDebugError("BannerLinkReport", "ERROR Report response", e);
            error.putString("error", "error");
        }
        return null;
    }

    protected void closeConnection(Void result) {
        try {
            // The field is still null if sendReport failed before assigning it; the resulting
            // exception is swallowed.
            connection.disconnect();
        } catch (Exception e) {
        }
    }

    private static SSLSocketFactory defaultSocketFactory() throws GeneralSecurityException {
        SSLContext sc = SSLContext.getInstance("TLS");
        sc.init(null, null, null);
        return sc.getSocketFactory();
    }
}
