package com.zenverex.h3g;

import org.apache.cordova.CordovaPlugin;

import android.content.Intent;

class PendingResultTask implements Runnable { // Delivers the stored result to the given plugin

	final RechargeLayout app;
	final CordovaPlugin plugin;
	final int requestCode;
	final int resultCode;
	final Intent resultData;

	PendingResultTask(RechargeLayout app, CordovaPlugin plugin) {
		this.app = app;
		this.plugin = plugin;
		// Takes the last stored codes and data when the task is created, then clears the data, as
		// ActivityResultTask does, so a queued task cannot deliver it again or read it cleared.
		this.requestCode = app.requestCode;
		this.resultCode = app.resultCode;
		this.resultData = app.resultData;
		app.resultData = null;
	}

	@Override
	public void run() {
		plugin.onActivityResult(requestCode, resultCode, resultData);
	}
}
