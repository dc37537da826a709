/*
 * Hosts a JavaScript-enabled WebView that shows the page named by the "urlBrowser" string in the
 * navigation bundle. On a fresh open, onResume takes that bundle from TicketManager's pending
 * state. After recreation, it instead restores the WebView history saved in onSaveInstanceState.
 */
package it.h3g.areaclienti3.tremobility;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import it.h3g.areaclienti3.R;

public class BrowseFragment extends BaseTicketFragment {
	View rootView;
	private String url;
	private WebView webView;
	
	@Override
	public View onCreateView(final LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_tremobility_browser, container, false);
		webView = (WebView) rootView.findViewById(R.id.webView1);
		webView.getSettings().setJavaScriptEnabled(true);		
		// Kept so onResume can tell a fresh open (null) from a recreation.
		savedState = savedInstanceState;		
		return rootView;
	}

	
	@Override
	public void onResume() {	
		if(savedState == null){ 
			// Consuming clears the shared pending state, so a later resume without new navigation
			// gets null and reloads nothing.
			bundle = TicketManager.consumePendingState();
			if(bundle != null){ 
				url = bundle.getString("urlBrowser");
			}
			// If no new bundle arrives, the WebView keeps the page the user had navigated to.
			if(bundle != null && url != null){
				webView.loadUrl(url);
			}
		}else{
			bundle = savedState;
			webView.restoreState(bundle);
		}
		super.onResume();
	}
	
	
	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Runs after super, so the WebView history goes into the same bundle as the inherited
		// tre_mob_* JSON strings.
		webView.saveState(outState);		
	}
	
	
}
