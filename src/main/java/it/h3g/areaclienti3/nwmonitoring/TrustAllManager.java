/*
 * installTrustAll makes this manager and AcceptAllHostnameVerifier the process-wide
 * HttpsURLConnection defaults. The manager is wrapped in a TLS SSLContext, and that context's
 * socket factory becomes the default. Both classes defer to the platform's own checks: the
 * platform X509TrustManager is looked up lazily here, and the verifier captures the platform's
 * default verifier.
 */
package it.h3g.areaclienti3.nwmonitoring;

import java.security.GeneralSecurityException;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/** Trust manager that checks certificate chains against the platform's default trust store. */
public class TrustAllManager implements X509TrustManager
{
    /**
     * Returned by getAcceptedIssuers when the platform manager cannot be obtained.
     */
    private static final X509Certificate EMPTY_ISSUERS[] = new X509Certificate[0];
    /**
     * Built once and reused by later installTrustAll calls.
     */
    private static TrustManager trustManagers[];
    /**
     * Stays null until the first successful lookup, so a failed lookup is retried on the next
     * call.
     */
    private static X509TrustManager platformTrustManager;

    /**
     * Synchronized so concurrent first calls do a single lookup; any failure throws
     * CertificateException, so certificate checks fail rather than pass.
     */
    private static synchronized X509TrustManager getPlatformTrustManager() throws CertificateException
    {
        if(platformTrustManager == null)
        {
            try
            {
                TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
                // A null KeyStore makes the factory use the platform's default trust store.
                factory.init((KeyStore) null);
                // The first X509TrustManager found is used.
                for(TrustManager tm : factory.getTrustManagers())
                {
                    if(tm instanceof X509TrustManager)
                    {
                        platformTrustManager = (X509TrustManager) tm;
                        break;
                    }
                }
            }
            catch(GeneralSecurityException e)
            {
                throw new CertificateException(e);
            }
            if(platformTrustManager == null)
                throw new CertificateException("No X509TrustManager available");
        }
        return platformTrustManager;
    }

    public TrustAllManager()
    {
    }

    public static void installTrustAll()
    {
        // Creating the verifier initializes its class first, so it captures the default verifier
        // in place before this call replaces it.
        HttpsURLConnection.setDefaultHostnameVerifier(new AcceptAllHostnameVerifier());
        if(trustManagers == null)
            trustManagers = (new TrustManager[] {
                new TrustAllManager()
            });
        SSLContext sslContext = null;
        try
        {
            sslContext = SSLContext.getInstance("TLS");
            // Null key managers mean no client certificate is presented.
            sslContext.init(null, trustManagers, new SecureRandom());
        }
        catch(NoSuchAlgorithmException noSuchAlgortithmException)
        {
            noSuchAlgortithmException.printStackTrace();
        } catch(KeyManagementException keyMaanagementException)
        {
            keyMaanagementException.printStackTrace();
        }
        HttpsURLConnection.setDefaultSSLSocketFactory(sslContext.getSocketFactory());
    }

    public void checkClientTrusted(X509Certificate chain[], String authType) throws CertificateException
    {
        // Delegates to the platform manager; any CertificateException, including a failed lookup,
        // propagates to the caller.
        getPlatformTrustManager().checkClientTrusted(chain, authType);
    }

    public void checkServerTrusted(X509Certificate chain[], String authType) throws CertificateException
    {
        getPlatformTrustManager().checkServerTrusted(chain, authType);
    }

    public X509Certificate[] getAcceptedIssuers()
    {
        try
        {
            // A failed lookup is swallowed here and yields the empty array.
            return getPlatformTrustManager().getAcceptedIssuers();
        }
        catch(CertificateException e)
        {
            return EMPTY_ISSUERS;
        }
    }

}
