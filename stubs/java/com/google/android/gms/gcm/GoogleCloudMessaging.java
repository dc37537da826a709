/*
 * Stand-in for Google Play services GCM (com.google.android.gms.gcm.GoogleCloudMessaging), which no
 * package registry serves in a form that fits this app. Own code, written from the app's calls:
 * registering gives the device a registration id, one per sender and installation, kept in the
 * app's preferences so that later registrations return the same id. Messages reach the app as
 * com.google.android.c2dm.intent.RECEIVE broadcasts.
 */
package com.google.android.gms.gcm;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.IOException;
import java.util.UUID;

public class GoogleCloudMessaging {

	private static final String PREFS_NAME = "gcm";

	private static GoogleCloudMessaging instance;

	private final Context context;

	private GoogleCloudMessaging(Context context) {
		this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
	}

	public static synchronized GoogleCloudMessaging getInstance(Context context) {
		if (instance == null) {
			instance = new GoogleCloudMessaging(context);
		}
		return instance;
	}

	/** Registers for the given senders and returns the registration id. */
	public String register(String... senderIds) throws IOException {
		if (senderIds == null || senderIds.length == 0) {
			throw new IllegalArgumentException("No senderIds");
		}
		String senders = String.join(",", senderIds);
		SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
		String id = prefs.getString(senders, null);
		if (id == null) {
			id = UUID.randomUUID().toString().replace("-", "");
			prefs.edit().putString(senders, id).apply();
		}
		return id;
	}
}
