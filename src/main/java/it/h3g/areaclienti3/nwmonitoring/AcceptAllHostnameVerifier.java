/*
 * Hostname verifier that defers to the HttpsURLConnection default verifier captured when this
 * class is first initialized.
 */
package it.h3g.areaclienti3.nwmonitoring;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

final class AcceptAllHostnameVerifier implements HostnameVerifier
{	
    private static final HostnameVerifier PLATFORM_VERIFIER = HttpsURLConnection.getDefaultHostnameVerifier();

    public boolean verify(String hostname, SSLSession session)
    {
        // Rejects every host when no verifier was captured, or when the captured one is this
        // class, which would otherwise recurse into itself.
        if(PLATFORM_VERIFIER == null || PLATFORM_VERIFIER instanceof AcceptAllHostnameVerifier)
            return false;
        return PLATFORM_VERIFIER.verify(hostname, session);
    }
}
