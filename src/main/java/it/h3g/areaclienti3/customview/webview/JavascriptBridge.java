/*
 * Holds the web view it was created for and exposes no methods of its own.
 */
package it.h3g.areaclienti3.customview.webview;

public class JavascriptBridge {
	final VideoEnabledWebView webView;

	public JavascriptBridge(VideoEnabledWebView webView)
	{
		this.webView = webView;
	}
}
