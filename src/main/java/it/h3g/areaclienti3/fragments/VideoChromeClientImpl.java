package it.h3g.areaclienti3.fragments;

import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;

import it.h3g.areaclienti3.R;
import it.h3g.areaclienti3.customview.webview.VideoChromeClient;
import it.h3g.areaclienti3.customview.webview.VideoEnabledWebView;

/**
 * Chrome client of the Payback page: full-screen video as VideoChromeClient does, plus the page's
 * loading progress in the screen's progress bar, hidden once the page is complete.
 */
class VideoChromeClientImpl extends VideoChromeClient {

    final Fragment fragment;

    VideoChromeClientImpl(Fragment fragment, View nonVideoView, ViewGroup videoView, View loadingView,
                          VideoEnabledWebView webView) {
        super(nonVideoView, videoView, loadingView, webView);
        this.fragment = fragment;
    }

    @Override
    public void onProgressChanged(WebView view, int progress) {
        if (fragment.getView() == null) {
            return;
        }
        ProgressBar progressBar = (ProgressBar) fragment.getView().findViewById(R.id.progressBar);
        if (progressBar == null) {
            return;
        }
        progressBar.setVisibility(View.VISIBLE);
        progressBar.setMax(100);
        progressBar.setProgress(progress);
        if (progress == 100) {
            progressBar.setProgress(0);
            progressBar.setVisibility(View.GONE);
        }
    }
}
