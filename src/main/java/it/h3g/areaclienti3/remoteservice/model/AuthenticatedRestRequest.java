package it.h3g.areaclienti3.remoteservice.model;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.google.gson.Gson;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Serializable;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;

/**
 * Base of the REST services. A subclass names the endpoint (URL and resource path) and its request
 * properties (names and values, paired by index); execute() posts them as a JSON object with the
 * session cookie and returns the JSON body of the answer, which parseJson turns into the response type.
 */
public abstract class AuthenticatedRestRequest {

	private static final String TAG = "AuthenticatedRestRequest";

	/** Milliseconds a call may take to connect and to answer. */
	private static final int TIMEOUT = 30000;

	protected Context context;

	/** The widget instance the call is made for, sent as the "instanceId" header when set. */
	protected String instanceId;

	public AuthenticatedRestRequest(Context context) {
		this.context = context;
	}

	public abstract ArrayList<String> getPropertyNames();

	public abstract ArrayList<Object> getPropertyValues();

	public abstract String getResourcePath();

	public abstract String getUrl();

	/**
	 * Posts the request properties to getUrl() + getResourcePath() and returns the answer's body.
	 * Throws IOException for a network error or an HTTP status other than 2xx.
	 */
	public String execute() throws Exception {
		LinkedHashMap<String, Object> body = new LinkedHashMap<String, Object>();
		ArrayList<String> names = getPropertyNames();
		ArrayList<Object> values = getPropertyValues();
		if (names != null) {
			for (int i = 0; i < names.size(); i++) {
				body.put(names.get(i), values != null && i < values.size() ? values.get(i) : null);
			}
		}
		byte[] request = new Gson().toJson(body).getBytes("UTF-8");

		String url = getUrl() + getResourcePath();
		Log.i(TAG, "Calling " + url);
		HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
		connection.setConnectTimeout(TIMEOUT);
		connection.setReadTimeout(TIMEOUT);
		connection.setDoOutput(true);
		connection.setRequestMethod("POST");
		connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
		connection.setRequestProperty("Accept", "application/json");
		if (instanceId != null) {
			connection.setRequestProperty("instanceId", instanceId);
		}
		HashMap<String, String> cookies = CookieStore.getInstance().getCookies();
		if (cookies != null && !cookies.isEmpty()) {
			StringBuilder cookie = new StringBuilder();
			for (String name : cookies.keySet()) {
				if (cookie.length() > 0) {
					cookie.append("; ");
				}
				cookie.append(name).append('=').append(cookies.get(name));
			}
			connection.setRequestProperty("Cookie", cookie.toString());
		}
		connection.setFixedLengthStreamingMode(request.length);
		OutputStream os = connection.getOutputStream();
		try {
			os.write(request);
		} finally {
			os.close();
		}
		int status = connection.getResponseCode();
		if (status < 200 || status >= 300) {
			connection.disconnect();
			throw new IOException("HTTP request failed, HTTP status: " + status);
		}
		InputStream is = connection.getInputStream();
		ByteArrayOutputStream answer = new ByteArrayOutputStream();
		try {
			byte[] buf = new byte[8192];
			int n;
			while ((n = is.read(buf)) != -1) {
				answer.write(buf, 0, n);
			}
		} finally {
			is.close();
			connection.disconnect();
		}
		return answer.toString("UTF-8");
	}

	/** Turns a JSON text into an object of the given type (Gson). */
	public <T> T parseJson(String json, Class<T> type) {
		return new Gson().fromJson(json, type);
	}

	public void setInstanceId(String instanceId) {
		this.instanceId = instanceId;
	}

	/** The parsed answer as an action result: the bundle's "result". */
	public Bundle toBundle(Object response) {
		Bundle bundle = new Bundle();
		bundle.putSerializable("result", (Serializable) response);
		return bundle;
	}
}
