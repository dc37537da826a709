/*
 * Shows help and info pages in a WebView, with the content chosen from the intent extras. Raw html
 * with a base URL comes first and is wrapped in a local page template when a page is also given. A
 * named local page comes next, then a remote url. Local pages come from readAsset, which loads
 * "<name>.html" from the English asset folder or from the asset root depending on LocaleUtils.
 * loadPage fills in placeholders before the page is shown.
 */
package it.h3g.areaclienti3;

import android.content.Context;
import android.content.res.AssetManager;
import android.os.Bundle;
import android.os.Message;
import android.webkit.WebSettings;
import android.webkit.WebView;

import java.io.IOException;
import java.io.InputStream;

import it.h3g.areaclienti3.util.LocaleUtils;
import it.h3g.areaclienti3.util.Utils;

/**
 * Web view activity Shows a web page.
 * 
 */
public class WebViewActivity extends BaseActivity {
	protected String page, url, html, baseUrl;
	protected String languageCode;
	protected Context context = this;
	protected WebView webView;
	private boolean isPersonalAddress = false;

	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		languageCode = preferences.getLanguageCode();
		if (languageCode.equals("")) {
		}


		setContentView(R.layout.help_webview_layout);

		// Read the info in the intents
		String from = "";
		final Bundle extras = getIntent().getExtras();
		if (extras != null) {
			page = extras.getString("page");
			from = extras.getString("from");
			url = extras.getString("url");
			html = extras.getString("html");
			baseUrl = extras.getString("baseUrl");
			extras.getString("title");
			Utils.logInfo("WebView", "PAGE to open = " + page);
			Utils.logInfo("WebView", "FROM = " + from);
			Utils.logInfo("WebView", "base url = " + baseUrl);
		}

		// Pick the title matching the content being shown
		String title = getString(R.string.help_menu_title);
		if (from != null) {
			if (from.equals("faq") || from.equals("contactUs")) {
				title = getString(R.string.menu_area_assistenza);
			} else if (from.equals("one2one")) {
				title = getString(R.string.chiedi_supporto);
			} else if (from.equals("traffic")) {
				title = getString(R.string.traffic_active_content_v2);
			} else if (from.equals("settings")) {
				title = getString(R.string.verification_active_content);
			} else if (from.equals("billings")) {
				title = getString(R.string.billings_active_content);
			} else if (from.equals("topups")) {
				title = getString(R.string.topups_active_content);
			} else if (from.equals("PersonalAddressActivity")) {
				// This flag is what later makes loadPage replace the accented-letter entities.
				isPersonalAddress = true;
				title = getString(R.string.personal_address);
			} else if (from.equals("LightRegistration")) {

			}
		}

		if (page != null) {
			if (page.equals("terminiecondizioni")) {
				title = getString(R.string.terms_active_content);
			}
		}

		webView = (WebView) findViewById(R.id.webView);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setPluginState(WebSettings.PluginState.ON);
		webView.getSettings().setDefaultFontSize(16);

		// Only the topups and settings sources get zoom controls and a wide viewport that first
		// shows the whole page width.
		if (from != null) {
			if ((from.equals("topups")) || (from.equals("settings"))) {
				webView.getSettings().setBuiltInZoomControls(true);
				webView.getSettings().setLoadWithOverviewMode(true);
				webView.getSettings().setUseWideViewPort(true);
			}
		}

		webView.setWebViewClient(new ContactWebViewClient(this));
		String ret = null;
		// This branch needs both html and baseUrl. Html without a base URL falls through to the
		// page or url branches.
		if ((html != null) && (baseUrl != null)) {
			Utils.logWarning("WebView", "LOAD DATA WITH BASE URL = " + baseUrl);
			ret = html;
			// In caso il contenuto provenga da una pagina
			if (page != null) {
				// The template must contain the literal "__CONTENT__" marker; replace is not a
				// regex, so every occurrence gets the html.
				String template = readAsset(page);
				template = template.replace("__CONTENT__", ret);
				ret = template;
			}

			webView.loadDataWithBaseURL(baseUrl, ret, "text/html", "UTF-8", null);
		} else if (page != null) {
			// we have to load the page that was passed as extra
			loadPage(page);
		} else if (url != null) {
			webView.loadUrl(url);
		}
	}

	private void loadPage(String page) {
		// HTML document
		String template = readAsset(page);
		// Puts the fixed app version string in place of every "__VERSION__" marker.
		template = template.replace("__VERSION__", "6.1.8");
		String ret = template;
		if (isPersonalAddress) {
			// replaceAll takes a regex, but these entity strings contain no special characters, so
			// they match literally.
			ret = ret.replaceAll("&agrave;", "à");
			ret = ret.replaceAll("&igrave;", "ì");
			ret = ret.replaceAll("&egrave;", "è");
		}
		Utils.logInfo("WebView", "Setting html = " + ret);

		// The drawable base URL lets relative image paths in the page resolve to the app's
		// drawable resources.
		webView.loadDataWithBaseURL("file:///android_res/drawable/", ret, "text/html", "UTF-8", null);
	}

	private String readAsset(final String name) {
		final AssetManager assets = getAssets();
		final LocaleUtils localizer = new LocaleUtils(context);
		String prefix = "html-en/";
		// Example: page "help" loads "html-en/help.html", or "help.html" from the asset root when
		// shouldStripSuffix is true.
		if (localizer.shouldStripSuffix()) {
			prefix = "";
		}
		InputStream in = null;
		try {
			in = assets.open(prefix + name + ".html");
			Utils.logInfo("WebView", "asset load " + name);
		} catch (final IOException ex) {
			Utils.logDebug("WebView", ex.getMessage());
		}
		return Utils.readStreamToString(in);
	}

	@Override
	public void handleMessage(Message msg) {
		// Do nothing
	}
}
