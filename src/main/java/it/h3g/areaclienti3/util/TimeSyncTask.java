/*
 * Fetches the current time from a server in the background and stores it in UserSession. syncTime
 * calls fetchServerTime and saves the result, or null when no positive value arrives.
 * fetchServerTime returns -1 on any failure, so the caller only has to check the sign.
 */
package it.h3g.areaclienti3.util;

import android.content.Context;
import android.os.AsyncTask;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.SecureRandom;
import java.util.Date;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;

public class TimeSyncTask extends AsyncTask<Void, Void, Void> {


    private final String logTag = "GetTimeThread";
    /**
     * Used as both the connect and the read timeout, ten seconds each.
     */
    private final int timeoutMillis = 10000;
    private UserSession store;

    @Override
    protected Void doInBackground(Void... params) {
        return syncTime(params);
    }


    public TimeSyncTask(Context context) {
        store = UserSession.getInstance(context);
    }

    protected Void syncTime(Void... nothing) {
        try {
            long serverTime = this.fetchServerTime();
            // A value of zero or below, including the -1 failure marker, is stored as null.
            if (serverTime > 0) {
                store.setServerTime(serverTime);
                Utils.logWarning(logTag, new Date(serverTime).toString());
            } else {
                store.setServerTime(null);
                Utils.logWarning(logTag, "No client found");
            }
        } catch (Exception e) {
            // Catches failures from the store calls, since fetchServerTime catches its own errors.
            Utils.logDebug(logTag, e.getMessage());
        }

        return null;
    }

    private long fetchServerTime() {


        long currentTime = -1;
        HttpURLConnection connection = null;
        InputStream in = null;
        try {
            // Replaces the process-wide default socket factory, which affects every later
            // HttpsURLConnection that does not set its own.
            SSLContext sc = SSLContext.getInstance("SSL");


            // default trust managers: server certificates are validated
            sc.init(null, null, new SecureRandom());
            HttpsURLConnection.setDefaultSSLSocketFactory(sc.getSocketFactory());


            connection = (HttpURLConnection) new URL("https://api.operator.example/133/getData.shtml").openConnection();
            connection.setConnectTimeout(timeoutMillis);
            connection.setReadTimeout(timeoutMillis);
            connection.setDoInput(true);
            connection.setDoOutput(true);
            connection.setUseCaches(false);

            in = connection.getInputStream();
            // Expects the body to be a plain integer, surrounding whitespace allowed. Any other
            // text throws, and -1 is returned.
            currentTime = Long.parseLong(org.apache.commons.io.IOUtils.toString(in).trim());

        } catch (Exception e) {
            Utils.logDebugError(logTag, "Exception getTimeNow", e);
        } finally {
            // Runs on success and on failure, closing the stream quietly even when it was never
            // opened.
            org.apache.commons.io.IOUtils.closeQuietly(in);
            if (connection != null) {
                connection.disconnect();
            }
        }
        return currentTime;
    }


}
