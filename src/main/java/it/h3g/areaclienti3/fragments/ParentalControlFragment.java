/*
 * Shows the parental control page in a WebView. onCreateView builds and configures the WebView and
 * restores any saved state. startAction then loads either a remote page, when the device is on the
 * operator network, or a local asset page, in Italian or English, and requests the section's small
 * banner. Banner results come back through handlerFragment, and the WebView state is saved along
 * with the instance state.
 */
package it.h3g.areaclienti3.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;

import it.h3g.areaclienti3.util.LocaleUtils;

public class ParentalControlFragment extends BaseFragment{
    private WebView webView;
    ProgressBar progressBar;

    public ParentalControlFragment() {
        // An empty arguments Bundle is set so that later reads of the arguments find a Bundle.
        setArguments(new Bundle());
    }

    @Override
    public int getNameMenuResId() {
        return 2131231822;
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = inflater.inflate(2130968741, container,false);

        webView = (WebView) view.findViewById(2131755227);
        progressBar = (ProgressBar) view.findViewById(2131755778);
        // Restores the pages saved by onSaveInstanceState below.
        if (savedInstanceState != null)
            webView.restoreState(savedInstanceState);

        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);

        webView.setWebViewClient(new ParentalControlWebViewClient(this));

        return view;
    }

    @Override
    public int getSectionId() {
        return 3;
    }

    public  void startAction(){
        //Carica url o file html
        String strLang = "it";
        String strAssetLink = "file:///android_asset/";
        // Italian is the default; for English the asset path gains html-en/ before
        // ppc_cortesia.html, and the remote page gets lang=en.
        if (mContext != null && !new LocaleUtils(mContext).shouldStripSuffix()) {
            strLang = "en";
            strAssetLink += "html-en/";
        }
        // Only the remote page gets ProgressWebChromeClient, so the progress bar moves only during
        // network loads.
        if (myPreferences.isOnOperatorNetwork()) {
            String url = "http://parental-filter.example?ff=rdc&lang="+strLang;
            webView.loadUrl(url);
            ProgressWebChromeClient progressWebChromeClient=new ProgressWebChromeClient(this);
            webView.setWebChromeClient(progressWebChromeClient);
        } else {
            webView.loadUrl(strAssetLink + "ppc_cortesia.html");
        }
        // The banner request runs on both paths, after the load has started.
        getBannerPiccolo(getSectionId());
    }

    public void handlerFragment(Bundle arguments){
        if(arguments.getString("action").equals("callBannerPiccoloAction")){
            onBannerPiccoloResults(arguments,getView(),getSectionId());
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // webView is null before onCreateView has run, which is why it is checked.
        if (webView!=null){
            webView.saveState(outState);
        }
    }
}
