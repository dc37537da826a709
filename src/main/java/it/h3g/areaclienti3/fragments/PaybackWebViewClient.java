package it.h3g.areaclienti3.fragments;

import android.support.v4.app.Fragment;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Keeps the Payback pages inside the screen's web view, as the parental control screen does.
 */
class PaybackWebViewClient extends WebViewClient {

    final Fragment fragment;

    PaybackWebViewClient(Fragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url);
        return true;
    }
}
