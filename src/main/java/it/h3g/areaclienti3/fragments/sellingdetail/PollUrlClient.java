package it.h3g.areaclienti3.fragments.sellingdetail;

import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import it.h3g.areaclienti3.util.Utils;
import it.h3g.areaclienti3.widget.actions.WidgetUtils;

class PollUrlClient extends WebViewClient {
	final SellingNewsAndPollDetailFragment parent;
	
		PollUrlClient(SellingNewsAndPollDetailFragment fragment) {
            this.parent = fragment;
        }
        
        @Override
		public boolean shouldOverrideUrlLoading(final WebView view, final String url) {
        	Uri uri = null;
        	try {
            	uri = Uri.parse(url);
            } catch (Exception e) {}
            // The URL is skipped only when parsing throws; the original string, not the parsed
            // Uri, is what gets opened.
            if (uri != null) {
        		Utils.logInfo("SellingNewsAndPollDetail", "Avvio manuale url: " + url);
        		WidgetUtils.openUrl(this.parent.mContext, url);
			}
        	return true;
        }
        
    }
