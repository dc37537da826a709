/*
 * Routes link clicks inside the fragment's WebView. A marker in the URL sends the pager back to
 * its first page. Other URLs either reload in the same WebView or are handed to
 * WidgetUtils.openUrl. The page-finished and error callbacks are left empty.
 */
package it.h3g.areaclienti3.fragments.mosaico;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import it.h3g.areaclienti3.PagerActivity;
import it.h3g.areaclienti3.util.Utils;
import it.h3g.areaclienti3.widget.actions.WidgetUtils;

/**
 * {@link WebViewClient} for {@link MosaicoWebViewFragment}
 */
class MosaicoWebViewClient extends WebViewClient{

    final MosaicoWebViewFragment fragment;

    MosaicoWebViewClient(MosaicoWebViewFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onPageFinished(WebView view, String url){
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl){
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url){
        Utils.logVerbose("MosaicoWebViewFragment", "URL = " + url);
        // The marker may appear anywhere in the URL. The cast assumes the host activity is a
        // PagerActivity.
        if(url.contains("closebannergaview=true")){
            ((PagerActivity) fragment.getActivity()).showFragmentAt(0);
        }else {
            if (!WidgetUtils.shouldOpenInApp(url)) {
                WidgetUtils.openUrl(fragment.mContext, url);
            } else {
                view.loadUrl(url);
            }
        }
        // Every branch returns true, so the WebView never loads the URL on its own. In-app URLs
        // load only through the explicit loadUrl above.
        return true;
    }

}
