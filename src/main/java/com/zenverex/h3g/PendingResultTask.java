package com.zenverex.h3g;

import org.apache.cordova.CordovaPlugin;

class PendingResultTask implements Runnable { // Delivers the stored result to the given plugin

	final RechargeLayout app;
	final CordovaPlugin plugin;

	PendingResultTask(RechargeLayout app, CordovaPlugin plugin) {
		this.app = app;
		this.plugin = plugin;
	}

	@Override
	public void run() {
		// Uses the last stored codes and data, then clears the data.
		plugin.onActivityResult(app.requestCode, app.resultCode,
				app.resultData);
		app.resultData = null;
	}
}
