/*
 * Stand-in for Google Analytics v3 (com.google.analytics.tracking.android.Tracker), which no
 * package registry serves. Own code, written from the app's calls: a tracker keeps the fields set
 * on it and records every hit sent, merged with those fields, in order.
 */
package com.google.analytics.tracking.android;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Tracker {

	private final Map<String, String> fields = new HashMap<String, String>();

	private final List<Map<String, String>> hits = Collections.synchronizedList(new ArrayList<Map<String, String>>());

	/** Sets a field (for example "&cd", the screen name) sent with every later hit. */
	public void set(String key, String value) {
		synchronized (fields) {
			if (value == null) {
				fields.remove(key);
			} else {
				fields.put(key, value);
			}
		}
	}

	public String get(String key) {
		synchronized (fields) {
			return fields.get(key);
		}
	}

	/** Sends one hit: the tracker's fields, overridden by the hit's own. */
	public void send(Map<String, String> params) {
		Map<String, String> hit;
		synchronized (fields) {
			hit = new HashMap<String, String>(fields);
		}
		if (params != null) {
			hit.putAll(params);
		}
		hits.add(hit);
	}

	/** The hits sent so far, oldest first. */
	public List<Map<String, String>> getHits() {
		synchronized (hits) {
			return new ArrayList<Map<String, String>>(hits);
		}
	}
}
