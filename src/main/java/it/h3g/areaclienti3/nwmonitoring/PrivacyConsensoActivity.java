/*
 * Shows the privacy consent terms in a WebView. It turns on JavaScript and plugins, sets a
 * single-column layout and medium zoom, and hands page events to PrivacyWebViewClient before
 * loading the terms page from the provider's site.
 */
package it.h3g.areaclienti3.nwmonitoring;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;

import it.h3g.areaclienti3.R;

/**
 * Visualizza il consenso su webview
 */

public class PrivacyConsensoActivity extends Activity {
    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_consenso_privacy);
        webView = (WebView) findViewById(R.id.webViewConsenso);

        //abilita JavaScript
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        //layout a colonna singola
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webView.getSettings().setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);
        webView.setWebViewClient(new PrivacyWebViewClient(this));

        webView.loadUrl("https://www.provider.example/assistenza/res/ext/terminiecondizioniAndroid.html?date=");

    }
}
