/*
 * Shows load progress for the store WebView. Each callback resets the bar to 0 with max 100 and
 * then sets the reported value. At 100 the bar is hidden and reset to 0, so the next load starts
 * empty.
 */
package it.h3g.areaclienti3.store;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

class StoreChromeClient extends WebChromeClient {

    final StoreFragment storeFragment;

    StoreChromeClient(StoreFragment storeFragment) {
        super();
        this.storeFragment = storeFragment;
    }

    @Override
    public void onProgressChanged(WebView view, int progress) {
        this.storeFragment.progressBar.setVisibility(View.VISIBLE);
        this.storeFragment.progressBar.setProgress(0);
        this.storeFragment.progressBar.setMax(100);
        this.storeFragment.progressBar.setProgress(progress);

        if (progress == 100) {
            this.storeFragment.progressBar.setProgress(0);
            this.storeFragment.progressBar.setVisibility(View.INVISIBLE);
        }
    }
}
