/*
 * Sends each link followed in WebPageFragment's WebView back into the same view by loading it and
 * returning true. Page completion and load errors are received but ignored.
 */
package it.h3g.areaclienti3.fragments.billing;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import it.h3g.areaclienti3.util.Utils;

/*
 * Keeps every navigation inside the fragment's webview
 */
class WebPageViewClient extends WebViewClient {
    final WebPageFragment fragment;

    WebPageViewClient(final WebPageFragment fragment) {
        super();

        this.fragment = fragment;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        Utils.logVerbose("PpWebView", "URL = " + url);

        // Returning true tells the WebView that the app handled the URL itself.
        view.loadUrl(url);
        return true;
    }

    @Override
    public void onReceivedError (WebView view, int errorCode, String description, String failingUrl) {
    }
}
