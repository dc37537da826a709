package it.h3g.areaclienti3.nwmonitoring;

import android.app.Activity;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Keeps the privacy pages inside the consent screen's WebView: every link loads in the same view.
 */
class PrivacyWebViewClient extends WebViewClient {

    final Activity activity;

    PrivacyWebViewClient(Activity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url);
        NetworkMonitoringUtils.log("PrivacyConsensoActivity", "Url: " + url);
        return true;
    }
}
