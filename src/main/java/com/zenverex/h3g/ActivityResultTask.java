package com.zenverex.h3g;

import org.apache.cordova.CordovaPlugin;

/**
 * This class is used to deliver activity result to cordova.
 *
 */
class ActivityResultTask implements Runnable {

	final RechargeLayout app;
	final CordovaPlugin plugin;
	final int requestCode;
	final int resultCode;

	ActivityResultTask(RechargeLayout app, CordovaPlugin plugin,
			int requestCode, int resultCode) {
		this.app = app;
		this.plugin = plugin;
		this.requestCode = requestCode;
		this.resultCode = resultCode;
	}

	@Override
	public void run() {
		// Reads resultData at run time, then clears it so PendingResultTask cannot deliver it
		// again.
		plugin.onActivityResult(requestCode, resultCode, app.resultData);
		app.resultData = null;
	}
}
