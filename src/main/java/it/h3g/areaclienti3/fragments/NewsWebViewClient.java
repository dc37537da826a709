/*
 * Takes over every link clicked in the news web view. A link whose query parameter inVideoPlayer
 * is "true", on a banner titled news in any case, starts VideoViewActivity with the URL; other
 * links go to WidgetUtils.openUrl. Returning true in every path keeps the web view from loading
 * the link itself.
 */
package it.h3g.areaclienti3.fragments;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import it.h3g.areaclienti3.VideoViewActivity;
import it.h3g.areaclienti3.util.Utils;
import it.h3g.areaclienti3.widget.actions.WidgetUtils;

class NewsWebViewClient extends WebViewClient {

	NewsWebViewClient(NewsDetailsFragment newsDetailsFragment) {
		this.fragment = newsDetailsFragment;
	}

	final NewsDetailsFragment fragment;

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		Uri uri = null;
		String param;
		// For links without a hierarchical part, such as mailto:, getQueryParameter throws, param
		// becomes null and the link goes to openUrl.
		try {
			uri = Uri.parse(url);
			param = uri.getQueryParameter("inVideoPlayer");
		} catch (Exception e) {
			param = null;
		}
		if (uri != null) {
			if (fragment.banner != null && "news".equalsIgnoreCase(fragment.banner.getTitle()) && param != null && param.equals("true")) {
				Utils.logInfo("NewsDetails", "Avvio video player: " + url);
				Intent videoView = new Intent(fragment.getActivity(),
						VideoViewActivity.class);
				videoView.putExtra("VIDEO_URL", url);
				fragment.startActivity(videoView);
			} else {
				Utils.logInfo("NewsDetails", "Avvio manuale url: " + url);
				WidgetUtils.openUrl(fragment.mContext, url);
			}
		}
		return true;
	}
}
