/*
 * Shows HTML passed as the "roaming_info_data" argument in a WebView with JavaScript enabled,
 * under the same section id and menu title as RoamingInfoFragment. onCreateView always loads that
 * content and keeps any saved bundle. onResume applies the saved bundle once, so the restored
 * WebView state replaces the freshly loaded page. onSaveInstanceState writes the WebView state
 * into the outgoing bundle. Arguments must be set before the view is created.
 */
package it.h3g.areaclienti3.fragments.roaming;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import it.h3g.areaclienti3.R;
import it.h3g.areaclienti3.fragments.BaseFragment;
import it.h3g.areaclienti3.util.Utils;

public class RoamingInfoWebFragment extends BaseFragment {

    private WebView webView;

    Bundle savedState;
    View rootView;

    @Override
    public int getSectionId() {
        return 35;
    }

    @Override
    public int getNameMenuResId() {
        return R.string.menu_item_4_0_4;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.fragment_roaming_info_web, container, false);
        WebView wv = webView = (WebView) rootView.findViewById(R.id.HtmlRoamingView);
        wv.getSettings().setJavaScriptEnabled(true);

        // Held until the first onResume, where it is applied once and then cleared so later
        // resumes do not restore again.
        savedState = savedInstanceState;

        Bundle data = this.getArguments();

        String content = data.getString("roaming_info_data");

        Utils.loadHtmlInWebView(wv, content, mContext, false);

        return rootView;
    }

    @Override
    public void handlerFragment(Bundle data) {

    }

    @Override
    public void startAction() {

    }

    @Override
    public void onResume() {
        // Restore runs on the first resume after recreation with saved state, after onCreateView
        // has already loaded the content.
        if(savedState != null){
            webView.restoreState(savedState);
            savedState = null;
        }
        super.onResume();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Depends on onCreateView having set webView; the state saved here comes back as
        // savedInstanceState and is restored in onResume.
        webView.saveState(outState);
    }
}
