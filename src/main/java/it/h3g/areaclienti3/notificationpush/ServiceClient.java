package it.h3g.areaclienti3.notificationpush;

import android.content.Context;
import android.os.Bundle;
import android.util.Base64;

import it.h3g.areaclienti3.util.UserSession;
import it.h3g.areaclienti3.util.Utils;
import it.h3g.areaclienti3.xml.XmlParser;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Client of the notification and content service: push registration of the device, banner reports,
 * the banners of a section and the film banner, the detail of a news item, poll answers. Each request
 * is signed (HMAC-SHA1 of method, content type, date and resource path, the scheme ServiceActions uses
 * too) and carries the customer's MSISDN.
 */
public class ServiceClient {

	private static final String TAG = "ServiceClient";
	private static final String BASE_URL = "https://portal.example/api/restService/";
	private static final String CONTENT_TYPE = "text/xml;charset=UTF-8";
	private static final int TIMEOUT = 20000;
	/** The key shared with the content service that the signature is made with. */
	private static final String SIGN_KEY = "areaclienti3-app";

	private Context context;

	public ServiceClient(Context context) {
		this.context = context;
	}

	/** Registers the device's push id for the customer; true when the service accepted it. */
	public boolean callLogin(String regId) {
		return ok(call("POST", "registerDevice", "regId=" + enc(regId), null));
	}

	/** Unregisters the device from push messages; true when the service accepted it. */
	public boolean callLogout(String deviceId) {
		return ok(call("POST", "unregisterDevice", "deviceId=" + enc(deviceId), null));
	}

	/** Reports what the customer did with a banner (slot, banner, kind "P"/"F", action). */
	public void reportBanner(int slotId, String bannerId, String type, String action) {
		call("POST", "reportBanner", "slot=" + slotId + "&bannerId=" + enc(bannerId) + "&type=" + enc(type)
				+ "&action=" + enc(action), null);
	}

	/** Sends the answers of a poll (JSON). */
	public void savePoll(String json) {
		call("POST", "savePoll", null, json);
	}

	/** The film banner of an agency: "result" holds the FilmBanner, or "error" is set. */
	public Bundle getBannerFilm(String agency, boolean isP2P) {
		Bundle result = new Bundle();
		try {
			result.putSerializable("result", XmlParser.parseFilmBanner(answer(call("GET", "bannerFilm", "agency=" + enc(agency) + "&p2p=" + isP2P, null))));
		} catch (Exception e) {
			Utils.logDebug(TAG, "getBannerFilm: " + e.getMessage());
			result.putInt("error", 3);
		}
		return result;
	}

	/** The banners of a section: "result" holds the ImageConfig, or "error" is set. */
	public Bundle getBannerList(int sectionId) {
		Bundle result = new Bundle();
		try {
			result.putSerializable("result", XmlParser.parsePiccoloBanners(answer(call("GET", "bannerList", "sectionId=" + sectionId, null))));
		} catch (Exception e) {
			Utils.logDebug(TAG, "getBannerList: " + e.getMessage());
			result.putInt("error", 3);
		}
		return result;
	}

	/** The detail of a news item (with the offer it carries): "result" holds its Banner, or "error" is set. */
	public Bundle getNewsDetail(String id) {
		Bundle result = new Bundle();
		try {
			result.putSerializable("result", XmlParser.parseNewsDetail(answer(call("GET", "newsDetail", "id=" + enc(id), null))));
		} catch (Exception e) {
			Utils.logDebug(TAG, "getNewsDetail: " + e.getMessage());
			result.putInt("error", 3);
		}
		return result;
	}

	/** The XML of an answer, for its parser; no answer is an error. */
	private static InputStream answer(byte[] xml) throws IOException {
		if (xml == null) {
			throw new IOException("no answer");
		}
		return new ByteArrayInputStream(xml);
	}

	/** The current time as the Date header carries it (RFC 1123, GMT). */
	public static String getDate() {
		SimpleDateFormat format = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss 'GMT'", Locale.US);
		format.setTimeZone(TimeZone.getTimeZone("GMT"));
		return format.format(new Date());
	}

	/** The path part of a URL, the resource that is signed. */
	public static String getPath(String url) {
		try {
			return new URL(url).getPath();
		} catch (IOException e) {
			return url;
		}
	}

	/** Base64 of the HMAC-SHA1 of the text, keyed with the app's signing key. */
	public static String sign(String stringToSign) {
		try {
			Mac mac = Mac.getInstance("HmacSHA1");
			mac.init(new SecretKeySpec(SIGN_KEY.getBytes("UTF-8"), "HmacSHA1"));
			return Base64.encodeToString(mac.doFinal(stringToSign.getBytes("UTF-8")), Base64.NO_WRAP);
		} catch (Exception e) {
			Utils.logDebug(TAG, "sign: " + e.getMessage());
			return "";
		}
	}

	private static boolean ok(byte[] answer) {
		return answer != null;
	}

	private static String enc(String value) {
		try {
			return URLEncoder.encode(value == null ? "" : value, "UTF-8");
		} catch (IOException e) {
			return "";
		}
	}

	/** The answer's body, or null when the call failed or answered other than 2xx. */
	private byte[] call(String method, String operation, String query, String body) {
		String url = Utils.applyEnvironmentUrl(BASE_URL + operation);
		if (query != null) {
			url += "?" + query;
		}
		HttpURLConnection connection = null;
		try {
			String date = getDate();
			connection = (HttpURLConnection) new URL(url).openConnection();
			connection.setConnectTimeout(TIMEOUT);
			connection.setReadTimeout(TIMEOUT);
			connection.setRequestMethod(method);
			connection.setRequestProperty("x-h3g-msisdn", UserSession.getInstance(context).getMsisdn());
			connection.setRequestProperty("Content-Type", CONTENT_TYPE);
			connection.setRequestProperty("resource", getPath(url));
			connection.setRequestProperty("Date", date);
			connection.setRequestProperty("Authorization", sign(method + "\n\n" + CONTENT_TYPE + "\n" + date + "\n" + getPath(url)));
			if (body != null) {
				byte[] data = body.getBytes("UTF-8");
				connection.setDoOutput(true);
				connection.setFixedLengthStreamingMode(data.length);
				OutputStream os = connection.getOutputStream();
				try {
					os.write(data);
				} finally {
					os.close();
				}
			}
			int status = connection.getResponseCode();
			if (status < 200 || status >= 300) {
				Utils.logDebug(TAG, operation + " answered HTTP " + status);
				return null;
			}
			InputStream is = connection.getInputStream();
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			try {
				byte[] buf = new byte[4096];
				int n;
				while ((n = is.read(buf)) != -1) {
					out.write(buf, 0, n);
				}
			} finally {
				is.close();
			}
			return out.toByteArray();
		} catch (IOException e) {
			Utils.logDebug(TAG, operation + " failed: " + e.getMessage());
			return null;
		} finally {
			if (connection != null) {
				connection.disconnect();
			}
		}
	}
}
