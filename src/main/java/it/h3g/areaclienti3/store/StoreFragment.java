/*
 * Hosts the store site in a WebView. onCreateView wires the views to helper classes, which read
 * the package-private webView, progressBar and url and call buildQuery, updateBackButton and
 * updateHomeButton. startAction resolves the base url and loads url + "/store" + query. It uses
 * webView, so it needs onCreateView to have run first.
 */
package it.h3g.areaclienti3.store;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;

import it.h3g.areaclienti3.R;
import it.h3g.areaclienti3.fragments.BaseFragment;
import it.h3g.areaclienti3.util.LocaleUtils;
import it.h3g.areaclienti3.util.Utils;

@SuppressLint("SetJavaScriptEnabled")
public class StoreFragment extends BaseFragment {

    WebView webView;
    ProgressBar progressBar;

    String url;

    private Button backButton;

    private ImageView homeButton;

    public StoreFragment() {
        // An empty argument Bundle is set at construction so getArguments is non-null from the
        // start.
        setArguments(new Bundle());
    }

    @Override
    public int getSectionId() {
        return 38;
    }

    @Override
    public void startAction() {

        if (this.url == null) {
            // The url is looked up only once and then kept for later startAction calls.
            this.url = this.mUtilsService.translate("amazonAndroid", "abilitazioneMenu", "value");
        }

        // A missing url, or one without "http", shows the generic error popup instead of loading.
        if (this.url == null || !this.url.contains("http")) {

            this.mDialog.showPopupDialog(mContext.getString(R.string.generic_page_error), 1, new StoreDialogListener(this));

        } else {

            String getParams = buildQuery();

            String totalUrl = this.url + "/store" + getParams;

            this.webView.loadUrl(totalUrl);

            Utils.logInfo("TreConsiglia", "Url: " + totalUrl);
        }

        // The small banner is requested in both branches.
        getBannerPiccolo(getSectionId());
    }

    @Override
    public void handlerFragment(Bundle params) {
        String action = params.getString("action");

        // Only "callBannerPiccoloAction" is handled; other actions are ignored.
        if (action.equals("callBannerPiccoloAction")) {
            onBannerPiccoloResults(params, getView(), getSectionId());
        }
    }

    @Override
    public void onDestroyView(){
        super.onDestroyView();
    }

    @Override
    public View onCreateView (LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
        super.onCreate(savedInstanceState);

        View v = inflater.inflate (R.layout.fragment_store,container,false);

        progressBar = (ProgressBar)v.findViewById(R.id.store_progressBar);

        // Back button & Home button
        homeButton = (ImageView)v.findViewById(R.id.store_home_button);
        homeButton.setOnClickListener(new HomeClickListener(this));


        // Inizializzo la variabile del WebView
        webView = (WebView) v.findViewById(R.id.storeWebView);

        if (savedInstanceState != null) {
            // Restores history saved into the same bundle by onSaveInstanceState.
            webView.restoreState(savedInstanceState);
        }

        // Ora posso inizializzare la variabile del WebView
        webView = (WebView) v.findViewById(R.id.storeWebView);
        webView.requestFocus(View.FOCUS_DOWN);

        // Attivo il Javascript
        webView.getSettings().setJavaScriptEnabled(true);

        webView.getSettings().setBuiltInZoomControls(false);

        // Assegno il WebViewClient
        webView.setWebViewClient(new StoreWebViewClient(this));
        webView.setWebChromeClient(new StoreChromeClient(this));

        webView.setOnTouchListener(new StoreTouchListener(this));

        backButton = (Button) v.findViewById(R.id.store_back_button);
        backButton.setOnClickListener(new BackClickListener(this));


        return v;
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        if (webView != null) {
            webView.saveState(savedInstanceState);
        }
    }

    @Override
    public int getNameMenuResId() {
        return R.string.textMenuStore;
    }

    /**
     * Builds the query string, for example "?msisdn=<number>&lang=it" when shouldStripSuffix is
     * true and "&lang=en" otherwise.
     */
    final String buildQuery() {
        String query;
        LocaleUtils lUtils = new LocaleUtils(mContext);

        query = "?msisdn=" + myPreferences.getMsisdn();

        if (lUtils.shouldStripSuffix()) {
            query += "&lang=it";
        } else {
            query += "&lang=en";
        }

        return query;
    }

    /**
     * Shows back only while the WebView has history to return to.
     */
    public void updateBackButton() {
        if (!webView.canGoBack()) {
            backButton.setVisibility(View.INVISIBLE);

        } else {
            backButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Home is visible only on pages under url + "/store". The home page at url + "/home" lacks
     * that prefix, so the button hides there.
     */
    final void updateHomeButton(String strUrl) {
        if (strUrl.startsWith(this.url + "/store")) {
            homeButton.setVisibility(View.VISIBLE);

        } else {
            homeButton.setVisibility(View.INVISIBLE);
        }
    }
}
