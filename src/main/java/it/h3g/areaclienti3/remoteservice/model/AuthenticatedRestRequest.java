package it.h3g.areaclienti3.remoteservice.model;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.google.gson.Gson;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;

import it.h3g.areaclienti3.util.HttpClientUtil;

/**
 * Base of the REST services. A subclass names the endpoint (URL and resource path) and its request
 * properties (names and values, paired by index); execute() posts them as a JSON object with the
 * session cookie and returns the JSON body of the answer, which parseJson turns into the response type.
 */
public abstract class AuthenticatedRestRequest {

	private static final String TAG = "AuthenticatedRestRequest";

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
		HashMap<String, String> headers = new HashMap<String, String>();
		headers.put("Accept", "application/json");
		if (instanceId != null) {
			headers.put("instanceId", instanceId);
		}
		return new String(HttpClientUtil.call(url, "POST", "application/json; charset=utf-8", request, headers), "UTF-8");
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
