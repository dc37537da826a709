/*
 * Shows the Payback page in a video-capable WebView. onCreateView wires a VideoChromeClientImpl
 * with the normal and video layouts plus a loading view, and passes fullscreen changes to a
 * FullscreenToggleListener. startAction then loads the page. Loading picks one of two URLs: an
 * auto-login address when the device is on the operator network with usable mobile data, or
 * otherwise an explicit-login address sent with the msisdn header and the stored cookies.
 */
package it.h3g.areaclienti3.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import it.h3g.areaclienti3.R;
import it.h3g.areaclienti3.customview.webview.FullscreenListener;
import it.h3g.areaclienti3.customview.webview.VideoChromeClient;
import it.h3g.areaclienti3.customview.webview.VideoEnabledWebView;
import it.h3g.areaclienti3.remoteservice.HtmlActions;
import it.h3g.areaclienti3.remoteservice.model.CookieStore;
import it.h3g.areaclienti3.util.LocaleUtils;
import it.h3g.areaclienti3.util.Utils;

import java.util.HashMap;

public class PaybackFragment extends BaseFragment {

    /**
     * Created with the instance, before any view exists; it only touches the activity window when
     * it is called.
     */
    private FullscreenListener fullscreenListener = new FullscreenToggleListener(this);
    private VideoChromeClient videoClient;
    private ViewGroup videoContainer;
    ProgressBar progressBar;

    private VideoEnabledWebView webView;

    public PaybackFragment() {
        setArguments(new Bundle());
    }

    @Override
    public int getSectionId() {
        return 23;
    }

    @Override
    public int getNameMenuResId() {
        return 2131231823;
    }

    @Override
    public void startAction() {
        loadPaybackUrl();
    }

    @Override
    public void handlerFragment(Bundle bundle) {
        if (bundle.getString("action").equals("callBannerPiccoloAction")) {
            onBannerPiccoloResults(bundle, getView(), getSectionId());
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = inflater.inflate(2130968743, container, false);

        progressBar = (ProgressBar) view.findViewById(2131755194);

        webView = (VideoEnabledWebView) view.findViewById(2131755024);
        View nonVideoLayout = view.findViewById(R.id.nonVideoLayout);
        videoContainer = (ViewGroup) view.findViewById(R.id.videoLayout);
        // Inflated with no parent, so it gets no layout params from a container.
        View loadingView =
                LayoutInflater.from(mContext).inflate(2130968863, null);

        videoClient = new VideoChromeClientImpl(this, nonVideoLayout, videoContainer, loadingView, webView);
        videoClient.setFullscreenListener(fullscreenListener);

        webView.setWebChromeClient(videoClient);

        webView.setWebViewClient(new PaybackWebViewClient(this));

        return view;
    }

    @Override
    public void onDestroy() {
        // Relies on onCreateView having run; the video views are detached before the WebView is
        // destroyed.
        videoContainer.removeAllViews();
        webView.destroy();
        super.onDestroy();
    }

    private void loadPaybackUrl() {
        String url;
        HashMap<String, String> headers = new HashMap<String, String>();
        LocaleUtils utils = new LocaleUtils(mContext);
        String language = "";
        // The language suffix is empty by default and becomes &language=en when LocaleUtils says
        // the suffix should not be stripped.
        if (!utils.shouldStripSuffix())
            language = "&language=en";
        // Both URLs carry the proposition code, the msisdn and the language suffix; they differ in
        // scheme, host and siteId.
        if (myPreferences.isOnOperatorNetwork() && mUtils.canUseMobileData()) {
            url = "http://mobile-portal.example/api/Payback.apps?site=mobile&siteId=10" + "&proposition="
                    + myPreferences.getPropositionCode() + "&msisdn=" + myPreferences.getMsisdn() + language;
            webView.loadUrl(Utils.applyEnvironmentUrl(url));
            // This log prints the URL before applyEnvironmentUrl, while the explicit branch logs
            // the mapped URL.
            Utils.logInfo("PaybackFragment", "loadURL Autologin: " + url);
        } else {
            url = "https://customer-portal.example/api/Payback.apps?site=mobile&siteId=9"
                    + "&proposition=" + myPreferences.getPropositionCode() + "&msisdn=" + myPreferences.getMsisdn()
                    + language;
            // Only the explicit-login request carries headers; the auto-login load sends none.
            headers.put("X-msisdn", myPreferences.getMsisdn());
            HashMap<String, String> cookies = CookieStore.getInstance().getCookies();
            // With no stored cookies, the request goes out with only X-msisdn.
            if (cookies != null)
                for (String cookie : cookies.keySet()) {
                    // all cookies go into a single header, separated by "; "
                    String pair = cookie + "=" + cookies.get(cookie);
                    // For example, cookies a=1 and b=2 give cookie: a=1; b=2, in HashMap iteration
                    // order, which is unspecified.
                    String previous = headers.get("cookie");
                    headers.put("cookie", previous == null ? pair : previous + "; " + pair);
                }
            else
                Utils.logDebug("PaybackFragment", "Cookie null");
            webView.loadUrl(Utils.applyEnvironmentUrl(url), headers);
            // The session date is updated only on the explicit-login path.
            HtmlActions.setLastSessionDate();
            Utils.logInfo("PaybackFragment", "loadURL Login Esplicita: " + Utils.applyEnvironmentUrl(url));
        }
    }
}
