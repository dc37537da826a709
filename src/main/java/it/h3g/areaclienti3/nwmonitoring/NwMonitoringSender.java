/*
 * Sends network-monitoring data and consent requests to a server as gzip-compressed JSON over
 * HTTP(S). A single lazily built instance holds AppSettings, which supplies URLs, packet size and
 * timeouts. sendRecords splits records into MonitoringReport packets and posts each one on its own
 * thread through PacketSendTask, which calls the static post. post signs each request with an HMAC
 * of the HTTP date. For HTTPS it trusts only the bundled certificate from createSslContext, unless
 * the settings turn that off. The static appContext set by the first getInstance call is used by
 * post and by every packet task.
 */
package it.h3g.areaclienti3.nwmonitoring;

import android.content.Context;

import it.h3g.areaclienti3.R;
import it.h3g.model.APIResponse;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.KeyStore;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.zip.GZIPOutputStream;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLException;
import javax.net.ssl.TrustManagerFactory;

public class NwMonitoringSender {
    /**
     * Set only by the constructor, so it keeps the context from the first getInstance call; later
     * contexts are ignored.
     */
    private static Context appContext;
    private static NwMonitoringSender instance;

    AppSettings settings = null;

    private NwMonitoringSender(Context context) {
        appContext = context;
        this.settings = new AppSettings(context);
    }

    public static NwMonitoringSender getInstance(Context context) {
        if (instance == null) {
            instance = new NwMonitoringSender(context);
        }
        return instance;
    }

    /**
     * Posts the given string as the compressed body to the consents URL. Returns 0 when the server
     * answers 200 with a null or empty error field, 1 for any other status or a non-empty error,
     * and 2 when an exception escapes, such as unparsable JSON. post reports network failures as
     * -1 or -2, which end as 1 here.
     */
    public int sendConsents(String numeroUtente) {
        int result;
        try {
            SendResponse response = post(this.settings.buildConsentsUrl(), numeroUtente, "application/json", true);
            if (response.getCode() == 200) {
                NetworkMonitoringUtils.log("SEND_CONSENTS_RESPONSE_STRING", response.getBody());
                APIResponse res = new com.google.gson.Gson().fromJson(response.getBody(), APIResponse.class);
                if (res.getError() == null || "".equals(res.getError())) {
                    result = 0;
                } else {
                    result = 1;
                }
                return result;
            }
            return 1;
        } catch (Exception exc) {
            exc.printStackTrace();
            NetworkMonitoringUtils.log("SEND_CONSENTS_DATA", "Errore connessione invio consensi");
            return 2;
        }
    }

    public ArrayList<MonitoringReport> sendRecords(ArrayList<NetworkDataRecord> drs, long ntpTime, long ntpElapsed, long last_send_profile_timestamp) {
        ArrayList<MonitoringReport> packets = new ArrayList<>();
        int packetSize = this.settings.getPacketSize();
        // Ceiling division: 25 records with a packet size of 10 give 2 + 1 = 3 packets, covering
        // 0-10, 10-20 and 20-25. 20 records give exactly 2.
        int nPackets = drs.size() / packetSize;
        if (drs.size() % packetSize != 0) {
            nPackets++;
        }
        NetworkMonitoringUtils.log("httpsender", "numero datarecords: " + drs.size() + ", n pacchetti: " + nPackets);
        // Every packet except the last is full. The last takes the remainder, which is a full
        // packet when the size divides evenly.
        for (int i = 0; i < nPackets - 1; i++) {
            packets.add(new MonitoringReport(drs.subList(i * packetSize, (i + 1) * packetSize)));
        }
        packets.add(new MonitoringReport(drs.subList((nPackets - 1) * packetSize, drs.size())));
        for (int i2 = 0; i2 < nPackets; i2++) {
            // JSON for every packet is built before any thread starts, so the send threads only
            // read a finished message.
            packets.get(i2).setMessage(NetworkMonitoringUtils.buildReportJson(packets.get(i2).getRecords(), ntpTime, ntpElapsed, last_send_profile_timestamp));
        }
        // One thread per packet, then wait for all of them
        Thread[] threads = new Thread[nPackets];
        for (int i3 = 0; i3 < nPackets; i3++) {
            threads[i3] = new Thread(new PacketSendTask(this, packets.get(i3), appContext));
            threads[i3].start();
        }
        // Joining each thread blocks the method until all sends finish, so the returned packets
        // carry whatever status each task set. An interrupted join is logged, and the next thread
        // is still joined.
        for (int i4 = 0; i4 < nPackets; i4++) {
            try {
                threads[i4].join();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        return packets;
    }

    /**
     * Catches every Exception and reports it in the SendResponse. The code is -1 for SSL errors or
     * when the output stream can't be opened, and -2 for other failures before a status arrives.
     * If reading fails after a status arrived, the code is that HTTP status and the body is the
     * exception message.
     */
    public static SendResponse post(String endpoint, String params, String contentType, boolean compress) {
        URL url;
        DataOutputStream wr = null;
        HttpURLConnection conn = null;
        NetworkMonitoringUtils.log("NW-MONITORING_EXECUTE-POST", "---START " + endpoint + " ---------");
        SendResponse response = new SendResponse();
        try {
            String httpDate = NetworkMonitoringUtils.getHttpDate();
            // The auth query parameter is an HMAC of the same date string that is sent in the Date
            // header.
            String digest = NetworkMonitoringUtils.signHmac(httpDate);
            url = new URL(endpoint + "?auth=" + digest);
            conn = (HttpURLConnection) url.openConnection();
            conn.setRequestMethod("POST");
            conn.setRequestProperty("Date", httpDate);
            conn.setRequestProperty("X-Timestamp", String.valueOf(System.currentTimeMillis()));
            conn.setRequestProperty("Content-Encoding", "gzip");
            conn.setRequestProperty("Content-Type", contentType);
            // Any endpoint containing https gets the bundled-certificate trust and a hostname
            // check against the configured send IP. When isDebugSslDisabled returns true, the
            // connection keeps its default factory and verifier.
            if (endpoint.contains("https")) {
                if (!new AppSettings(appContext).isDebugSslDisabled()) {
                    SSLContext socketFactory = createSslContext();
                    ((HttpsURLConnection) conn).setHostnameVerifier(new ExpectedHostnameVerifier(new AppSettings(appContext).getSendIp()));
                    ((HttpsURLConnection) conn).setSSLSocketFactory(socketFactory.getSocketFactory());
                }
            }
            // The connect timeout is fixed at 20 seconds; the read timeout comes from settings.
            conn.setConnectTimeout(20000);
            conn.setReadTimeout(new AppSettings(appContext).getConnectionTimeout());
            conn.setUseCaches(false);
            conn.setDoInput(true);
            conn.setDoOutput(true);
            try {
                wr = new DataOutputStream(conn.getOutputStream());
            } catch (Exception exc2) {
                NetworkMonitoringUtils.log("NW-MONITORING_SEND_CONNECT_ERROR", exc2.getMessage());
                response.setCode(-1);
                response.setBody(exc2.getMessage());
            }
            // Without an output stream nothing is sent, and the -1 response set above is returned.
            if (wr != null) {
                if (compress) {
                    wr.write(gzip(params));
                } else {
                    wr.writeBytes(params);
                }
                wr.flush();
                wr.close();
                // The status is stored before the body is read. HttpURLConnection throws from
                // getInputStream for error statuses, so a 500, for example, stays 500 with the
                // exception message as its body.
                response.setCode(conn.getResponseCode());
                InputStream is = conn.getInputStream();
                BufferedReader rd = new BufferedReader(new InputStreamReader(is));
                StringBuffer responseStr = new StringBuffer();
                // readLine drops the line breaks, so a carriage return is appended after every
                // line.
                while (true) {
                    String line = rd.readLine();
                    if (line == null) {
                        break;
                    }
                    responseStr.append(line);
                    responseStr.append('\r');
                }
                rd.close();
                response.setBody(responseStr.toString());
            }
        } catch (SSLException ssl) {
            response.setCode(-1);
            response.setBody(ssl.getMessage());
        } catch (Exception exc) {
            // -2 marks a failure before any response code was received
            if (response.getCode() == 0) {
                response.setCode(-2);
            }
            response.setBody(exc.getMessage());
            NetworkMonitoringUtils.log("NW-MONITORING_SEND_ERROR", "Code: " + response.getCode() + "Msg: " + response.getBody());
        } finally {
            // disconnect runs on every path, including after a caught exception.
            if (conn != null) {
                conn.disconnect();
            }
        }
        NetworkMonitoringUtils.log("NW-MONITORING_EXECUTE-POST", "------END " + endpoint + " -------");
        return response;
    }

    /**
     * Builds a TLS context whose only trusted root is the raw digicert resource, loaded into an
     * empty keystore under the alias ca. If any step throws it returns null, and post then fails
     * into its generic handler with code -2.
     */
    private static SSLContext createSslContext() {
        SSLContext context = null;
        try {
            CertificateFactory cf = CertificateFactory.getInstance("X.509");
            InputStream in = new BufferedInputStream(appContext.getResources().openRawResource(R.raw.digicert));
            Certificate ca = null;
            try {
                ca = cf.generateCertificate(in);
                NetworkMonitoringUtils.log("NW-MONITORING_SECURITY_MY-CERTIFICATE", "Certificate: " + ((X509Certificate) ca).getSubjectDN());
            } finally {
                in.close();
            }
            String keyStoreType = KeyStore.getDefaultType();
            KeyStore keyStore = KeyStore.getInstance(keyStoreType);
            keyStore.load(null, null);
            keyStore.setCertificateEntry("ca", ca);
            String tmfAlgorithm = TrustManagerFactory.getDefaultAlgorithm();
            TrustManagerFactory tmf = TrustManagerFactory.getInstance(tmfAlgorithm);
            tmf.init(keyStore);
            context = SSLContext.getInstance("TLS");
            context.init(null, tmf.getTrustManagers(), null);
        } catch (Exception exc) {
            exc.printStackTrace();
        }
        return context;
    }

    /**
     * Compresses the whole string in one piece using the platform default charset. The gzip stream
     * must be closed before reading the buffer so that its trailer is written.
     */
    public static byte[] gzip(String data) throws IOException {
        ByteArrayOutputStream bos = new ByteArrayOutputStream(data.length());
        GZIPOutputStream gzipStream = new GZIPOutputStream(bos);
        gzipStream.write(data.getBytes());
        gzipStream.close();
        bos.close();
        return bos.toByteArray();
    }
}
