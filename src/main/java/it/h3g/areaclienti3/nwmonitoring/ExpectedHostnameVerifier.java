package it.h3g.areaclienti3.nwmonitoring;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

public class ExpectedHostnameVerifier implements HostnameVerifier {
    private String expectedHost;
    private final HostnameVerifier defaultVerifier = HttpsURLConnection.getDefaultHostnameVerifier();

    public ExpectedHostnameVerifier(String expectedHost) {
        this.expectedHost = expectedHost;
    }

    @Override
    public boolean verify(String hostname, SSLSession sslSession) {

        NetworkMonitoringUtils.log("SECURITY_HOSTNAME_VERIFIER", "Expected: " + expectedHost + " Hostname: " + hostname);
        // Only an exact, case-sensitive match with the expected host, whose certificate names also
        // match the host, passes. A null expected host
        // throws.
        if (expectedHost.equals(hostname))
            return defaultVerifier.verify(hostname, sslSession);
        else
            return false;
    }
}
