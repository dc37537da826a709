package it.h3g.areaclienti3.remoteservice.model;

import java.util.HashMap;

/**
 * Keeps the session cookies (name to value) that the login call receives; the SOAP calls send them back.
 */
public class CookieStore {

	private static CookieStore instance = null;

	private HashMap<String, String> cookies = null;

	private CookieStore() {
	}

	public static synchronized CookieStore getInstance() {
		if (instance == null) {
			instance = new CookieStore();
		}
		return instance;
	}

	public synchronized HashMap<String, String> getCookies() {
		return cookies;
	}

	public synchronized void setCookies(HashMap<String, String> cookies) {
		this.cookies = cookies;
	}
}
