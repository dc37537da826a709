package it.h3g.areaclienti3.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

import it.h3g.areaclienti3.R;
import it.h3g.areaclienti3.data.MediaAsset;
import it.h3g.areaclienti3.remoteservice.model.CookieStore;
import it.h3g.areaclienti3.transcoding.TranscodingController;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

/**
 * Plain HTTP calls of the app (HttpURLConnection): form posts and GETs that answer text, the JSON
 * calls of the customer-care service (paths relative to url_clients_api), image and asset downloads.
 * Every call sends the session cookies; an HTTP status other than 2xx throws IOException.
 */
public class HttpClientUtil {

	private static final int TIMEOUT = 30000;

	private Context context;

	public HttpClientUtil(Context context) {
		this.context = context;
	}

	/** The MSISDN of the current session. */
	public String getMsisdn() {
		return UserSession.getInstance(context).getMsisdn();
	}

	/**
	 * Sends the parameters to the URL and answers the body as text: method 0 posts them as a form,
	 * any other value sends them as the query of a GET.
	 */
	public String sendRequest(String url, Map<String, String> params, int method) throws IOException {
		String query = encode(params);
		if (method == 0) {
			return new String(call(url, "POST", "application/x-www-form-urlencoded; charset=utf-8",
					query.getBytes("UTF-8"), null), "UTF-8");
		}
		return new String(call(withQuery(url, query), "GET", null, null, null), "UTF-8");
	}

	/** A GET ("get") or POST of the URL with the given headers; answers the body as text. */
	public String executeRequest(String url, HashMap<String, String> headers, String method) throws IOException {
		boolean post = "post".equalsIgnoreCase(method);
		return new String(call(url, post ? "POST" : "GET", null, post ? new byte[0] : null, headers), "UTF-8");
	}

	/**
	 * A GET of a customer-care path (or full URL) with the query parameters; answers the JSON
	 * object. A failure is thrown unchecked (IllegalStateException with the cause).
	 */
	public JSONObject getJson(String path, Map<String, String> params) {
		try {
			return new JSONObject(new String(call(withQuery(resolve(path), encode(params)), "GET", null, null, null), "UTF-8"));
		} catch (Exception e) {
			throw new IllegalStateException("getJson " + path + " failed", e);
		}
	}

	/** Posts the JSON object to a customer-care path (or full URL) with the query parameters. */
	public JSONObject postJson(String path, Map<String, String> params, JSONObject body) throws Exception {
		byte[] data = (body == null ? "{}" : body.toString()).getBytes("UTF-8");
		return new JSONObject(new String(call(withQuery(resolve(path), encode(params)), "POST",
				"application/json; charset=utf-8", data, null), "UTF-8"));
	}

	/** A GET of the URL that answers a JSON object; null when it fails. */
	public static JSONObject getJsonFromUrl(String url) {
		try {
			return new JSONObject(new String(call(url, "GET", null, null, null), "UTF-8"));
		} catch (Exception e) {
			Utils.logDebug("HttpClientUtil", "getJsonFromUrl failed: " + e.getMessage());
			return null;
		}
	}

	/** The image at the URL; null when the answer is not an image. */
	public Bitmap downloadImage(String url) throws IOException {
		byte[] data = call(url, "GET", null, null, null);
		return BitmapFactory.decodeByteArray(data, 0, data.length);
	}

	/** The text of a transcoding table from the media assets; null when it cannot be had. */
	public String downloadTranscodingXml(String fileName) {
		try {
			return new String(call(context.getString(R.string.url_media_assets) + fileName, "GET", null, null, null), "UTF-8");
		} catch (Exception e) {
			Utils.logDebug("HttpClientUtil", "downloadTranscodingXml failed: " + e.getMessage());
			return null;
		}
	}

	/**
	 * Downloads the splash image of the item and stores it (Base64) with its file name and order
	 * in the splash row of this app version.
	 */
	public void downloadSplashScreen(TranscodingController database, MediaAsset item) {
		try {
			byte[] image = call(context.getString(R.string.url_media_assets) + item.getFileName(), "GET", null, null, null);
			database.updateSplash(Base64.encodeToString(image, Base64.DEFAULT), item.getFileName(), item.getOrder(),
					context.getString(R.string.app_version));
		} catch (Exception e) {
			Utils.logDebug("HttpClientUtil", "downloadSplashScreen failed: " + e.getMessage());
		}
	}

	private String resolve(String path) {
		if (path.startsWith("http://") || path.startsWith("https://")) {
			return path;
		}
		return context.getString(R.string.url_clients_api) + path;
	}

	private static String withQuery(String url, String query) {
		if (query.length() == 0) {
			return url;
		}
		return url + (url.contains("?") ? "&" : "?") + query;
	}

	private static String encode(Map<String, String> params) throws IOException {
		StringBuilder sb = new StringBuilder();
		if (params != null) {
			for (Map.Entry<String, String> e : params.entrySet()) {
				if (sb.length() > 0) {
					sb.append('&');
				}
				sb.append(URLEncoder.encode(e.getKey(), "UTF-8")).append('=')
						.append(URLEncoder.encode(e.getValue() == null ? "" : e.getValue(), "UTF-8"));
			}
		}
		return sb.toString();
	}

	/** One HTTP exchange with the session cookie: the answer's body, or an IOException for a status other than 2xx. */
	public static byte[] call(String url, String method, String contentType, byte[] body, HashMap<String, String> headers)
			throws IOException {
		HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
		connection.setConnectTimeout(TIMEOUT);
		connection.setReadTimeout(TIMEOUT);
		connection.setRequestMethod(method);
		HashMap<String, String> cookies = CookieStore.getInstance().getCookies();
		if (cookies != null && !cookies.isEmpty()) {
			StringBuilder cookie = new StringBuilder();
			for (Map.Entry<String, String> e : cookies.entrySet()) {
				if (cookie.length() > 0) {
					cookie.append("; ");
				}
				cookie.append(e.getKey()).append('=').append(e.getValue());
			}
			connection.setRequestProperty("Cookie", cookie.toString());
		}
		if (headers != null) {
			for (Map.Entry<String, String> e : headers.entrySet()) {
				connection.setRequestProperty(e.getKey(), e.getValue());
			}
		}
		if (body != null) {
			connection.setDoOutput(true);
			if (contentType != null) {
				connection.setRequestProperty("Content-Type", contentType);
			}
			connection.setFixedLengthStreamingMode(body.length);
			OutputStream os = connection.getOutputStream();
			try {
				os.write(body);
			} finally {
				os.close();
			}
		}
		int status = connection.getResponseCode();
		if (status < 200 || status >= 300) {
			connection.disconnect();
			throw new IOException("HTTP request failed, HTTP status: " + status);
		}
		InputStream is = connection.getInputStream();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		try {
			byte[] buf = new byte[8192];
			int n;
			while ((n = is.read(buf)) != -1) {
				out.write(buf, 0, n);
			}
		} finally {
			is.close();
			connection.disconnect();
		}
		return out.toByteArray();
	}
}
