/*
 * Shows a web page inside the app, picked from the fragment arguments when startAction runs. The
 * page is either the stored cadeaux link, posted with the user's MSISDN, or a Base64-decoded path
 * loaded by GET. onCreateView must run first: it creates the WebView and attaches the progress
 * client, the touch listener and the URL-routing client that loadPage relies on. Each opened page
 * is recorded as a screen view, named by the URL's title parameter or a default name.
 */
package it.h3g.areaclienti3.fragments.mosaico;

import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import it.h3g.areaclienti3.PagerActivity;
import it.h3g.areaclienti3.R;
import it.h3g.areaclienti3.fragments.BaseFragment;
import it.h3g.areaclienti3.util.Utils;
import it.h3g.areaclienti3.action.CountlyConfig;
import it.h3g.areaclienti3.action.CountlyManager;
import it.h3g.areaclienti3.widget.actions.WidgetUtils;
import it.h3g.areaclienti3.widget.dashboard.EditableLink;

import java.nio.charset.Charset;

public class MosaicoWebViewFragment extends BaseFragment {

	protected WebView webView;
    ProgressBar progressBar;

	private View rootView;

	@Override
	public int getNameMenuResId() {
		return 0;
	}

	@Override
	public int getSectionId() {
		return 0;
	}

	@Override
	public void handlerFragment(Bundle bundle) {

	}

	@Override
	public void startAction() {
		loadPage();
	}

	private void loadPage() {
		Bundle extras = getArguments();
        if(extras != null) {
            boolean openInExternalBrowser = false;
            // The assignment inside the condition reads the inBrowser flag. When it is true the
            // fragment finishes without loading anything.
            if (openInExternalBrowser = extras.getBoolean("inBrowser", false)) {
            	finishFragment();
			}else{
				String path = extras.getString("path");
				String urltoLoad = null;
				String postData = null;

				if (path != null && path.equals("cadeaux")) {
					// For cadeaux, the URL and the section title come from stored preferences. The
					// MSISDN is sent as a form body, so this page is loaded by POST.
					EditableLink link = myPreferences.getCadeauxLink();
					urltoLoad = link.getLink();
					postData = "MSISDN=" + myPreferences.getMsisdn();
					((PagerActivity) getActivity()).setTitleSection(link.getLabel());
				} else {
					// Any other path is treated as a Base64-encoded URL. A null or empty result
					// loads nothing.
					urltoLoad = WidgetUtils.decodeBase64Url(path);
				}
				if (urltoLoad != null && urltoLoad.length() > 0) {
					if (!urltoLoad.startsWith("http://") && !urltoLoad.startsWith("https://"))
						urltoLoad = "http://" + urltoLoad;

					// Every $msisdn$ placeholder in the URL is replaced with the stored MSISDN.
					urltoLoad = urltoLoad.replace("$msisdn$", myPreferences.getMsisdn());

					Uri uri = Uri.parse(urltoLoad);
					String value = CountlyConfig.externalSiteScreen;
					// A non-empty title query parameter overrides the default screen name; a URL
					// ending in ?title=Promo is tracked as Promo.
					if (uri.getQueryParameter("title") != null && !"".equals(uri.getQueryParameter("title"))) {
						value = uri.getQueryParameter("title");
					}
					trackScreen(value);

					// Only the cadeaux branch sets postData, so only that branch uses postUrl,
					// with the body encoded as UTF-8.
					if (postData != null && postData != "") {
						webView.postUrl(urltoLoad,postData.getBytes(Charset.forName("UTF-8")));
					} else {
						webView.loadUrl(urltoLoad);
					}
				}
			}
        }
	}

	private void trackScreen (String screenName) {
		CountlyManager.getInstance().recordSectionView(screenName);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		Utils.logVerbose("MosaicoWebViewFragment", "onCreateView");
		rootView = (RelativeLayout) inflater.inflate(R.layout.fragment_bonus_faq, container, false);
		webView = (WebView) rootView.findViewById(R.id.webView);

        progressBar = (ProgressBar) rootView.findViewById(R.id.progressbar);

		webView.requestFocus(View.FOCUS_DOWN);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setBuiltInZoomControls(false);
		// Each of the three listeners keeps a reference to this fragment and reads progressBar or
		// mContext from it at callback time.
		webView.setWebChromeClient(new MosaicoChromeClient(this));
		webView.setOnTouchListener(new MosaicoTouchListener(this));
		webView.setWebViewClient(new MosaicoWebViewClient(this));

		return rootView;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

}
