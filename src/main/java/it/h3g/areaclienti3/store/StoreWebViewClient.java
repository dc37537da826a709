/*
 * Keeps the store fragment's buttons in sync with navigation. Page start updates only the home
 * button from the new url. Page finish and load errors update both home and back; errors use the
 * failing url.
 */
package it.h3g.areaclienti3.store;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import it.h3g.areaclienti3.util.Utils;

class StoreWebViewClient extends WebViewClient {

    final StoreFragment storeFragment;

    StoreWebViewClient(StoreFragment storeFragment) {
        super();
        this.storeFragment = storeFragment;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        this.storeFragment.updateHomeButton(url);
        this.storeFragment.updateBackButton();
        Utils.logInfo("TreConsiglia", "WebView page finished");
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        this.storeFragment.updateHomeButton(url);
        Utils.logInfo("TreConsiglia", "WebView page start");
    }

    @Override
    public void onReceivedError(WebView view, int errorCode,
                                String description, String failingUrl) {
        this.storeFragment.updateHomeButton(failingUrl);
        this.storeFragment.updateBackButton();
        super.onReceivedError(view, errorCode, description, failingUrl);
        Utils.logInfo("TreConsiglia", "WebView page received error");
    }
}
