/*
 * Keeps every link tapped in the web view inside that same WebView by loading it there and logging
 * it; load errors are ignored.
 */
package it.h3g.areaclienti3.fragments.contactus;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import it.h3g.areaclienti3.util.Utils;

final class SharlockWebViewClient extends WebViewClient {

    @Override
    public boolean shouldOverrideUrlLoading(WebView button, String url) {
        button.loadUrl(url);
        Utils.logInfo("SharlockFragment", "Url: " + url);
        // Returning true tells the WebView the navigation is already handled here.
        return true;
    }

    @Override
    public void onReceivedError(WebView view, int errorCode,
                                String description, String failingUrl) {
    }


}
