/*
 * Moves the store WebView one history entry back when it has one; otherwise the click does
 * nothing.
 */
package it.h3g.areaclienti3.store;

import android.view.View;

class BackClickListener implements View.OnClickListener {

    final StoreFragment storeFragment;

    BackClickListener(StoreFragment storeFragment) {
        this.storeFragment = storeFragment;
    }

    @Override
    public void onClick(View v) {
        if (this.storeFragment.webView.canGoBack()) {
            this.storeFragment.webView.goBack();
        }
    }
}
