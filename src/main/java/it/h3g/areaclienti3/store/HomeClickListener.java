/*
 * Loads the base url + "/home" + buildQuery() into the store WebView. This happens only when url
 * is set and contains "http"; otherwise the click is ignored.
 */
package it.h3g.areaclienti3.store;

import android.view.View;

import it.h3g.areaclienti3.util.Utils;

class HomeClickListener implements View.OnClickListener {

    final StoreFragment storeFragment;

    HomeClickListener(StoreFragment storeFragment) {
        this.storeFragment = storeFragment;
    }

    @Override
    public void onClick(View v) {
        if (this.storeFragment.url != null && this.storeFragment.url.contains("http")) {

            String getParams = this.storeFragment.buildQuery();

            String totalUrl = this.storeFragment.url + "/home" + getParams;

            this.storeFragment.webView.loadUrl(totalUrl);

            Utils.logInfo("TreConsiglia", "Url: " + totalUrl);
        }
    }
}
