/*
 * Drives the parental control fragment's progress bar from the WebView's load progress.
 */
package it.h3g.areaclienti3.fragments;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

class ProgressWebChromeClient extends WebChromeClient {

    final ParentalControlFragment fragment;

    ProgressWebChromeClient(ParentalControlFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onProgressChanged(WebView view, int progress) {
        // Each callback shows the bar and resets max to 100, so progress 40 shows as 40 of 100.
        fragment.progressBar.setVisibility(View.VISIBLE);
        fragment.progressBar.setProgress(0);
        fragment.progressBar.setMax(100);
        fragment.progressBar.setProgress(progress);
        // At 100 the bar is reset to zero and hidden until the next callback shows it again.
        if (progress == 100) {
            fragment.progressBar.setProgress(0);
            fragment.progressBar.setVisibility(View.GONE);
        }
    }
}
