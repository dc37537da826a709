package com.zenverex.h3g;

/**
 * Loading a javascript: URL runs backButton() in the current page.
 */
class BackButtonTask implements Runnable { // Sends the back button event to the page's javascript
	final RechargeLayout app;

	BackButtonTask(RechargeLayout app) {
		this.app = app;
	}

	@Override
	public void run() {
		app.cordovaWebView.loadUrl("javascript:backButton()");
	}
}
