package it.h3g.areaclienti3.action;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.util.Log;

import it.h3g.areaclienti3.util.UserSession;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The app's usage analytics: screens viewed, sections opened, errors met, app events carried by
 * deep links, and the foreground sessions. This stands in for the analytics service the app
 * reported to (its SDK is not available): events are recorded here, in order, with their time and
 * segmentation, and written to the log, while the app features (read at start) leave analytics on.
 */
public class CountlyManager {

	private static final String TAG = "CountlyManager";

	private static CountlyManager instance;

	/** One recorded event. */
	public static class Event {
		public final String key;
		public final Map<String, String> segmentation;
		public final long timestamp;

		Event(String key, Map<String, String> segmentation) {
			this.key = key;
			this.segmentation = segmentation;
			this.timestamp = System.currentTimeMillis();
		}
	}

	private Context context;

	private int activeScreens = 0;

	private long sessionStart = 0;

	private final List<Event> events = Collections.synchronizedList(new ArrayList<Event>());

	public static synchronized CountlyManager getInstance() {
		if (instance == null) {
			instance = new CountlyManager();
		}
		return instance;
	}

	public boolean isReady() {
		return context != null;
	}

	public void init(Context context) {
		this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
	}

	/** An activity came to the foreground: the first one opens a session. */
	public synchronized void onStart() {
		if (activeScreens++ == 0) {
			sessionStart = System.currentTimeMillis();
			record("[CLY]_session_begin", null);
		}
	}

	/** An activity left the foreground: the last one closes the session with its length. */
	public synchronized void onStop() {
		if (activeScreens == 0) {
			return;
		}
		if (--activeScreens == 0) {
			HashMap<String, String> segmentation = new HashMap<String, String>();
			segmentation.put("duration", String.valueOf((System.currentTimeMillis() - sessionStart) / 1000));
			record("[CLY]_session_end", segmentation);
		}
	}

	public void recordFragmentEvent(String screenName) {
		trackView(screenName);
	}

	public void recordFragmentEvent(Fragment fragment) {
		if (fragment != null) {
			trackView(fragment.getClass().getSimpleName());
		}
	}

	public void trackFragmentView(Fragment fragment) {
		recordFragmentEvent(fragment);
	}

	public void trackView(String screenName) {
		HashMap<String, String> segmentation = new HashMap<String, String>();
		segmentation.put("name", screenName);
		record("[CLY]_view", segmentation);
	}

	public void recordSection(String section) {
		HashMap<String, String> segmentation = new HashMap<String, String>();
		segmentation.put("section", section);
		record("section", segmentation);
	}

	public void recordSectionView(String screenName) {
		trackView(screenName);
	}

	public void recordErrorEvent(String sectionCode, String errorCode, String detail) {
		HashMap<String, String> segmentation = new HashMap<String, String>();
		segmentation.put("section", sectionCode);
		segmentation.put("error_code", errorCode);
		segmentation.put("description", detail);
		record("error", segmentation);
	}

	/** An event described by its fields (section, event, widget_name, ...): "event" names it. */
	public void recordAppEvent(HashMap<String, String> event) {
		if (event == null) {
			return;
		}
		String key = event.get("event");
		record(key != null ? key : "app_event", new HashMap<String, String>(event));
	}

	/** The events recorded so far, oldest first. */
	public List<Event> getEvents() {
		synchronized (events) {
			return new ArrayList<Event>(events);
		}
	}

	/** Records only once initialised and while the app features leave analytics on. */
	private void record(String key, Map<String, String> segmentation) {
		if (!isReady() || !UserSession.getInstance(context).isAnalyticsEnabled()) {
			return;
		}
		events.add(new Event(key, segmentation));
		Log.i(TAG, key + (segmentation != null ? " " + segmentation : ""));
	}
}
