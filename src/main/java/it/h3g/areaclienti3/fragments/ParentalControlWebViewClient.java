/*
 * Keeps every link inside the parental control WebView and logs each URL it loads.
 */
package it.h3g.areaclienti3.fragments;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import it.h3g.areaclienti3.util.Utils;

class ParentalControlWebViewClient extends WebViewClient {

    final ParentalControlFragment fragment;

    ParentalControlWebViewClient(ParentalControlFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onReceivedError(WebView view, int errorCode,
                                String description, String failingUrl) {

    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Returning true after loading the URL here stops the WebView from handling the same URL a
        // second time.
        view.loadUrl(url);
        Utils.logInfo("ParentalControlFragment", "Url: " + url);
        return true;
    }
}
