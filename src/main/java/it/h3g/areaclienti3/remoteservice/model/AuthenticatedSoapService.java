package it.h3g.areaclienti3.remoteservice.model;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.ksoap2.HeaderProperty;
import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

/**
 * Base of the SOAP services. A subclass names the operation (method name, namespace, SOAP action,
 * endpoint URL) and its request properties (names and values, paired by index); invoke() makes the
 * SOAP 1.1 call with the session cookie and returns the answer: null, a SoapObject, a SoapPrimitive
 * or a Vector of them. A fault is thrown as SoapFault.
 */
public abstract class AuthenticatedSoapService extends BaseSoapService {

	private static final String TAG = "AuthenticatedSoapService";

	/** Milliseconds a call may take to connect and to answer. */
	private static final int TIMEOUT = 30000;

	protected Context context;

	public AuthenticatedSoapService(Context context) {
		this.context = context;
	}

	public abstract String getMethodName();

	public abstract String getNamespace();

	public abstract String getSoapAction();

	public abstract String getUrl();

	public abstract ArrayList<String> getPropertyNames();

	public abstract ArrayList<Object> getPropertyValues();

	/** Whether the session cookies go with the call. */
	public boolean shouldSendCookies() {
		return true;
	}

	/** Whether the cookies of the answer become the session cookies (the login's answer does). */
	protected boolean shouldStoreCookies() {
		return false;
	}

	/**
	 * The MSISDN the call is made for: by default the value of the request's "msisdn" property, if it
	 * has one.
	 */
	protected String getMsisdn() {
		ArrayList<String> names = getPropertyNames();
		int index = names == null ? -1 : names.indexOf("msisdn");
		if (index >= 0) {
			ArrayList<Object> values = getPropertyValues();
			if (values != null && index < values.size() && values.get(index) != null) {
				return values.get(index).toString();
			}
		}
		return null;
	}

	/** The HTTP headers of the call: the session cookies and the MSISDN. Callers may add to the list. */
	public ArrayList<HeaderProperty> getHeaders() {
		ArrayList<HeaderProperty> headers = new ArrayList<HeaderProperty>();
		if (shouldSendCookies()) {
			HashMap<String, String> cookies = CookieStore.getInstance().getCookies();
			if (cookies != null && !cookies.isEmpty()) {
				StringBuilder cookie = new StringBuilder();
				for (String name : cookies.keySet()) {
					if (cookie.length() > 0) {
						cookie.append("; ");
					}
					cookie.append(name).append('=').append(cookies.get(name));
				}
				headers.add(new HeaderProperty("Cookie", cookie.toString()));
			}
		}
		String msisdn = getMsisdn();
		if (msisdn != null) {
			headers.add(new HeaderProperty("X-msisdn", msisdn));
		}
		return headers;
	}

	/**
	 * Calls the operation. Returns null for an empty answer, the one child of the answer element, or a
	 * Vector of its children. Throws SoapFault for a fault, IOException for a network or HTTP error,
	 * XmlPullParserException for an answer that is not SOAP.
	 */
	protected Object invoke() throws Exception {
		SoapObject request = new SoapObject(getNamespace(), getMethodName());
		ArrayList<String> names = getPropertyNames();
		ArrayList<Object> values = getPropertyValues();
		if (names != null) {
			for (int i = 0; i < names.size(); i++) {
				Object value = values != null && i < values.size() ? values.get(i) : null;
				request.addProperty(names.get(i), value);
			}
		}

		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
		envelope.setOutputSoapObject(request);

		Log.i(TAG, "Calling " + getMethodName() + " at " + getUrl());
		HttpTransportSE transport = new HttpTransportSE(getUrl(), TIMEOUT);
		List<HeaderProperty> answerHeaders = transport.call(getSoapAction(), envelope, getHeaders());

		if (shouldStoreCookies()) {
			storeCookies(answerHeaders);
		}
		return envelope.getResponse();
	}

	/** Keeps the name and value of each Set-Cookie header of the answer as the session cookies. */
	private void storeCookies(List<HeaderProperty> answerHeaders) {
		HashMap<String, String> cookies = new HashMap<String, String>();
		if (answerHeaders != null) {
			for (HeaderProperty header : answerHeaders) {
				if (header.getKey() == null || !header.getKey().equalsIgnoreCase("Set-Cookie") || header.getValue() == null) {
					continue;
				}
				String pair = header.getValue().split(";", 2)[0];
				int eq = pair.indexOf('=');
				if (eq > 0) {
					cookies.put(pair.substring(0, eq).trim(), pair.substring(eq + 1).trim());
				}
			}
		}
		if (!cookies.isEmpty()) {
			CookieStore.getInstance().setCookies(cookies);
		}
	}
}
