package com.zenverex.h3g;

import org.apache.cordova.CordovaPlugin;

import android.content.Intent;

/**
 * This class is used to deliver activity result to cordova.
 *
 */
class ActivityResultTask implements Runnable {

	final RechargeLayout app;
	final CordovaPlugin plugin;
	final int requestCode;
	final int resultCode;
	final Intent resultData;

	ActivityResultTask(RechargeLayout app, CordovaPlugin plugin,
			int requestCode, int resultCode) {
		this.app = app;
		this.plugin = plugin;
		this.requestCode = requestCode;
		this.resultCode = resultCode;
		// Takes resultData when the task is created, then clears it so PendingResultTask cannot
		// deliver it again.
		this.resultData = app.resultData;
		app.resultData = null;
	}

	@Override
	public void run() {
		plugin.onActivityResult(requestCode, resultCode, resultData);
	}
}
