/*
 * Stand-in for Google Analytics v3 (com.google.analytics.tracking.android.EasyTracker), which no
 * package registry serves. Own code, written from the app's calls: the one tracker of the
 * application.
 */
package com.google.analytics.tracking.android;

import android.content.Context;

public class EasyTracker extends Tracker {

	private static EasyTracker instance;

	private EasyTracker() {
	}

	public static synchronized EasyTracker getInstance(Context context) {
		if (instance == null) {
			instance = new EasyTracker();
		}
		return instance;
	}
}
