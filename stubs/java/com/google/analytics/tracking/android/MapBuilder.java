/*
 * Stand-in for Google Analytics v3 (com.google.analytics.tracking.android.MapBuilder), which no
 * package registry serves. Own code, written from the app's calls: builds the fields of a hit.
 */
package com.google.analytics.tracking.android;

import java.util.HashMap;
import java.util.Map;

public class MapBuilder {

	private final Map<String, String> map = new HashMap<String, String>();

	/** A screen view hit ("&t" = "appview"); the screen name comes from the tracker's "&cd". */
	public static MapBuilder createAppView() {
		return new MapBuilder().set("&t", "appview");
	}

	public MapBuilder set(String key, String value) {
		map.put(key, value);
		return this;
	}

	public Map<String, String> build() {
		return new HashMap<String, String>(map);
	}
}
