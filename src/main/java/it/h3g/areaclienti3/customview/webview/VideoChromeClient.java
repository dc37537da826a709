package it.h3g.areaclienti3.customview.webview;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;

/**
 * A WebChromeClient that plays a page's video full screen: the page's layout (nonVideoView) is
 * hidden and the video view the page hands over goes into videoView, until the video leaves full
 * screen. The FullscreenListener hears each change.
 */
public class VideoChromeClient extends WebChromeClient {

    private final View nonVideoView;
    private final ViewGroup videoView;
    private final View loadingView;
    private final VideoEnabledWebView webView;

    private boolean videoFullscreen = false;
    private View customView;
    private CustomViewCallback customViewCallback;
    private FullscreenListener fullscreenListener;

    public VideoChromeClient(View nonVideoView, ViewGroup videoView, View loadingView, VideoEnabledWebView webView) {
        this.nonVideoView = nonVideoView;
        this.videoView = videoView;
        this.loadingView = loadingView;
        this.webView = webView;
    }

    public void setFullscreenListener(FullscreenListener listener) {
        this.fullscreenListener = listener;
    }

    public boolean isVideoFullscreen() {
        return videoFullscreen;
    }

    @Override
    public void onShowCustomView(View view, CustomViewCallback callback) {
        customView = view;
        customViewCallback = callback;
        videoFullscreen = true;

        nonVideoView.setVisibility(View.INVISIBLE);
        videoView.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        videoView.setVisibility(View.VISIBLE);

        if (fullscreenListener != null) {
            fullscreenListener.onFullscreenChanged(true);
        }
    }

    @Override
    public void onHideCustomView() {
        if (!videoFullscreen) {
            return;
        }
        videoView.setVisibility(View.INVISIBLE);
        videoView.removeView(customView);
        nonVideoView.setVisibility(View.VISIBLE);

        if (customViewCallback != null) {
            customViewCallback.onCustomViewHidden();
        }
        videoFullscreen = false;
        customView = null;
        customViewCallback = null;

        if (fullscreenListener != null) {
            fullscreenListener.onFullscreenChanged(false);
        }
    }

    /**
     * Shown while a video loads.
     */
    @Override
    public View getVideoLoadingProgressView() {
        if (loadingView != null) {
            loadingView.setVisibility(View.VISIBLE);
            return loadingView;
        }
        return super.getVideoLoadingProgressView();
    }

    /**
     * Leaves full screen if a video is in it.
     *
     * @return true when the back press was used for that
     */
    public boolean onBackPressed() {
        if (videoFullscreen) {
            onHideCustomView();
            return true;
        }
        return false;
    }
}
