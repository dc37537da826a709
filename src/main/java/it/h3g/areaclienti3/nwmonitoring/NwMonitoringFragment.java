/*
 * Info screen that inflates a layout and shows an HTML string resource in its WebView. It reports
 * -1 as its section id and a string resource as its menu name. Its start action and bundle handler
 * do nothing.
 */
package it.h3g.areaclienti3.nwmonitoring;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import it.h3g.areaclienti3.R;
import it.h3g.areaclienti3.fragments.BaseFragment;

public class NwMonitoringFragment extends BaseFragment {

    /**
     * Create main view for the info page
     *
     * @param inflater LayoutInflater
     * @param container ViewGroup
     * @param savedInstance Bundle
     * @return RelativeLayout
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstance) {

        RelativeLayout rl  = (RelativeLayout) inflater.inflate(R.layout.network_monitoring_info_layout, container, false);

        final WebView myWebView = (WebView)rl.findViewById(R.id.webview);
        // Vertical scrolling is turned off inside the WebView itself.
        myWebView.setVerticalScrollBarEnabled(false);
        myWebView.getSettings().setDefaultTextEncodingName("utf-8");
        String myHtmlString = getString(R.string.nww_info_text);
        // Passing null as the base URL and history URL loads the markup as an inline document. The
        // string resource itself is the HTML, declared as utf-8 both here and in the settings.
        myWebView.loadDataWithBaseURL(null, myHtmlString, "text/html", "utf-8", null);

        return rl;
    }

    @Override
    public int getSectionId() {
        return -1;
    }

    @Override
    public int getNameMenuResId() {
        return R.string.menu_nww_monitoring_info;
    }

    @Override
    public void startAction() {}

    @Override
    public void handlerFragment(Bundle bnd){}
}
