/*
 * Shows a page in a WebView, chosen by the fragment arguments: either a bundled HTML asset or a
 * remote URL with a language parameter. onCreateView reads the arguments, configures the WebView,
 * loads the page, then installs WebPageViewClient so later navigation stays in the view. Only
 * remote loads get WebPageChromeClient for the progress bar. Optional horizontal padding in dp and
 * a small banner are applied after loading.
 */
package it.h3g.areaclienti3.fragments.billing;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;

import it.h3g.areaclienti3.R;
import it.h3g.areaclienti3.util.LocaleUtils;
import it.h3g.areaclienti3.util.Utils;

@SuppressLint("ValidFragment")
public class WebPageFragment extends BillingFragment {
    /**
     * Asset name without ".html" when asset is true, otherwise a URL.
     */
    protected String page;
    protected boolean asset;
    protected WebView webView;
    /**
     * Package-private so WebPageChromeClient can drive it.
     */
    ProgressBar progressBar;
    private boolean banner;
    private View rootView;
    private int menuResId;
    /**
     * -1 means no padding. It stays -1 only when there are no arguments, because Bundle.getInt
     * returns 0 for a missing key.
     */
    private int padding = -1;

    /**
     * Leaves menuResId at 0, so getNameMenuResId returns 0.
     */
    public WebPageFragment() {
    }

    public WebPageFragment(int menuResId) {
        this.menuResId = menuResId;
    }

    @Override
    public int getSectionId() {
        // -1 is also the section id passed to the banner calls.
        return -1;
    }

    @Override
    public int getNameMenuResId() {
        return menuResId;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Utils.logVerbose("PpWebView", "onCreateView");

        rootView = inflater.inflate(R.layout.dash_web_page, container, false);
        progressBar = (ProgressBar) rootView.findViewById(R.id.progressBar);

        Bundle bundle = getArguments();
        if (bundle != null) {
            page = bundle.getString("page");
            asset = bundle.getBoolean("asset");
            banner = bundle.getBoolean("banner");
            padding = bundle.getInt("padding");

            Utils.logInfo("PpWebView", "PAGE to open = " + page);
        }

        webView = (WebView) rootView.findViewById(R.id.webView);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setAppCacheEnabled(false);
        webView.requestFocus(View.FOCUS_DOWN);
        webView.getSettings().setBuiltInZoomControls(false);

        // Without a page, only an error message shows and the WebView stays empty.
        if (page != null) {
            if (asset) {
                loadLocalPage(page);
            } else {
                loadRemotePage(page);
            }
        } else {
            mDialog.showTextMessage("", getString(R.string.MY_USIM_API_ERROR), getString(R.string.MY_USIM_API_ERROR));
        }

        // Installed after loadUrl has been called, so the first load is already under way when it
        // is set.
        webView.setWebViewClient(new WebPageViewClient(this));

        if (banner) {
            getBannerPiccolo(getSectionId());
        }

        // Needs a context for the display metrics; the value is converted in place, so padding
        // holds pixels afterwards.
        if (padding != -1 && mContext != null) {
            padding = (int) dpToPx(padding, mContext);
            rootView.setPadding(padding, 0, padding, 0);
        }

        return rootView;
    }

    private void loadLocalPage(String page) {
        String url = "file:///android_asset/";

        if (mContext == null || getNameMenuResId() == R.string.menu_support || new LocaleUtils(mContext).shouldStripSuffix()) {
            url += page + ".html";
        } else {
            url += "html-en/" + page + ".html";
        }

        webView.loadUrl(url);
    }

    private void loadRemotePage(String page) {
        // Example: page P becomes P?ff=rdc&lang=it when there is no context or the locale strips
        // the suffix, and P?ff=rdc&lang=en otherwise. The page is expected to have no query string
        // yet.
        String url = page + "?ff=rdc&lang=";

        if (mContext == null || new LocaleUtils(mContext).shouldStripSuffix()) {
            url += "it";
        } else {
            url += "en";
        }

        webView.loadUrl(url);
        webView.setWebChromeClient(new WebPageChromeClient(this));

    }

    @Override
    public void handlerFragment(Bundle resultData) {
        // Only banner results are handled, and only when the banner was requested.
        if (banner) {
            if (resultData.getString("action").equals("callBannerPiccoloAction")) {

                onBannerPiccoloResults(resultData, getView(), getSectionId());
            }
        }
    }

    private float dpToPx(float valueInDp, Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();

        // 160 dpi is the baseline density: 16 dp at 480 dpi gives 3 × 16 = 48 px.
        return (metrics.densityDpi / 160f) * valueInDp;
    }
}
