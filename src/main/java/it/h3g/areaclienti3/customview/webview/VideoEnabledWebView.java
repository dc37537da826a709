/*
 * A WebView that switches JavaScript on whenever a chrome client is set, and keeps that client
 * when it is a VideoChromeClient. It registers a JavascriptBridge under the name
 * "_VideoEnabledWebView" before the first page or data load. Each of the four load overrides calls
 * the same once-only helper, so the bridge is added a single time whichever load method runs
 * first.
 */
package it.h3g.areaclienti3.customview.webview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import java.util.Map;

public class VideoEnabledWebView extends WebView{

	/**
	 * Set after the first registration, so later loads skip adding the bridge again.
	 */
	private boolean jsInterfaceAdded = false;
	/**
	 * Stays null until setWebChromeClient receives a VideoChromeClient; a later client of another
	 * type leaves the earlier value in place.
	 */
	private VideoChromeClient chromeClient;

	public VideoEnabledWebView(Context context)
	{
		super(context);
	}

	public VideoEnabledWebView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	public VideoEnabledWebView(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
	}

	@Override
	@SuppressLint("SetJavaScriptEnabled")
	public void setWebChromeClient(WebChromeClient client)
	{
		// JavaScript is enabled here whatever the type of client passed in.
		getSettings().setJavaScriptEnabled(true);
		if(client instanceof VideoChromeClient) {
			chromeClient = (VideoChromeClient)client;
		}
		super.setWebChromeClient(client);
	}

	@Override
	public void loadData(String data, String mimeType, String encoding)
	{
		addJavascriptInterfaceOnce();
		super.loadData(data, mimeType, encoding);
	}

	@Override
	public void loadDataWithBaseURL(String baseUrl, String data, String mimeType, String encoding, String historyUrl)
	{
		addJavascriptInterfaceOnce();
		super.loadDataWithBaseURL(baseUrl, data, mimeType, encoding, historyUrl);
	}

	@Override
	public void loadUrl(String url)
	{
		addJavascriptInterfaceOnce();
		super.loadUrl(url);
	}

	@Override
	public void loadUrl(String url, Map<String, String> additionalHttpHeaders)
	{
		addJavascriptInterfaceOnce();
		super.loadUrl(url, additionalHttpHeaders);
	}

	private void addJavascriptInterfaceOnce()
	{
		if(!jsInterfaceAdded)
		{
			// Added before the super load call, so the object is in place for the page that load
			// brings in.
			addJavascriptInterface(new JavascriptBridge(this), "_VideoEnabledWebView");
			jsInterfaceAdded = true;
		}
	}
}
