package it.h3g.areaclienti3.fragments.billing;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/*
 * Shows the page load progress in the fragment's progress bar
 */
class WebPageChromeClient extends WebChromeClient {
    final WebPageFragment fragment;

    WebPageChromeClient(final WebPageFragment fragment) {
        super();

        this.fragment = fragment;
    }

    @Override
    public void onProgressChanged(WebView view, int progress) {
        //Make the bar visible and update its progress.
        fragment.progressBar.setVisibility(View.VISIBLE);
        // The bar is reset and its maximum fixed at 100 on every callback, matching WebView's
        // 0–100 progress range.
        fragment.progressBar.setProgress(0);
        fragment.progressBar.setMax(100);
        fragment.progressBar.setProgress(progress);

        // Once the page reaches 100 the bar is hidden. It reappears with the next progress
        // callback when another load starts.
        if (progress == 100) {
            //Return the progress bar to its default state (invisible).
            fragment.progressBar.setProgress(0);
            fragment.progressBar.setVisibility(View.GONE);
        }
    }
}
