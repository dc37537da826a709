package it.h3g.areaclienti3.nwmonitoring;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSession;

public class ExpectedHostnameVerifier implements HostnameVerifier {
    private String expectedHost;

    public ExpectedHostnameVerifier(String expectedHost) {
        this.expectedHost = expectedHost;
    }

    @Override
    public boolean verify(String hostname, SSLSession sslSession) {

        NetworkMonitoringUtils.log("SECURITY_HOSTNAME_VERIFIER", "Expected: " + expectedHost + " Hostname: " + hostname);
        // Only an exact, case-sensitive match with the expected host passes. A null expected host
        // throws.
        if (expectedHost.equals(hostname))
            return true;
        else
            return false;
    }
}
