/*
 * Builds one URL-encoded form from fixed values and the card and order fields of the Bundle, posts
 * it over HttpURLConnection, and turns the gateway's JSON answer into a Bundle. purchase drives
 * the steps: add appends each name=value pair, value reads the Bundle by a key name taken from
 * resources, and post sends the body and reads back the text. The field names, the Bundle keys and
 * the URL all come from string resources. Any exception, from encoding through an HTTP status
 * other than 200 to malformed JSON, ends in purchase's catch.
 */
package it.h3g.areaclienti3.remoteservice.bnl;

import android.content.Context;
import android.os.Bundle;

import it.h3g.areaclienti3.R;
import it.h3g.areaclienti3.util.Utils;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/**
 * Pays an invoice by card through the BNL payment gateway: a PURCHASE of the given amount with the
 * card data of the bundle (keys named by the ws_bnl_* strings), posted as a form to ws_bnl_url. The
 * gateway answers whether it failed (ws_bnl_error "true"/"false"), its result code (ws_bnl_rc), the
 * reason (ws_bnl_error_desc) and the transaction id (ws_bnl_tran_id); they are returned under the
 * same keys. A call that does not reach the gateway answers ws_bnl_remote_service_error.
 */
public class BnlServiceAction {

	private static final String TAG = "BnlServiceAction";
	/**
	 * Milliseconds, used for both the connect and the read timeout, so each phase can wait up to
	 * 30 s.
	 */
	private static final int TIMEOUT = 30000;

	private Context context;
	/**
	 * The caller's Bundle, read only by value(); its keys are resource strings, not fixed
	 * literals.
	 */
	private Bundle params;

	public BnlServiceAction(Context context, Bundle params) {
		this.context = context;
		this.params = params;
	}

	public Bundle purchase() {
		Bundle ret = new Bundle();
		try {
			StringBuilder form = new StringBuilder();
			// The pairs appear in the form in the order of these calls; the first three values are
			// fixed, and the rest come from the params.
			add(form, R.string.ws_bnl_parameter_tr_type, "PURCHASE");
			add(form, R.string.ws_bnl_parameter_api_version, context.getString(R.string.ws_bnl_api_version));
			add(form, R.string.ws_bnl_parameter_tid, context.getString(R.string.ws_bnl_tid));
			add(form, R.string.ws_bnl_parameter_shopid, value(R.string.ws_bnl_shopid));
			add(form, R.string.ws_bnl_parameter_shop_user_ref, value(R.string.ws_bnl_shop_user_ref));
			add(form, R.string.ws_bnl_parameter_amount, value(R.string.ws_bnl_amount));
			add(form, R.string.ws_bnl_parameter_currency_code, value(R.string.ws_bnl_currency_code));
			add(form, R.string.ws_bnl_parameter_pan, value(R.string.ws_bnl_pan));
			add(form, R.string.ws_bnl_parameter_cvv2, value(R.string.ws_bnl_cvv2));
			add(form, R.string.ws_bnl_parameter_expiry_year, value(R.string.ws_bnl_expire_year));
			add(form, R.string.ws_bnl_parameter_expiry_month, value(R.string.ws_bnl_expire_month));
			add(form, R.string.ws_bnl_parameter_description, value(R.string.ws_bnl_description));
			add(form, R.string.ws_bnl_parameter_add_info1, value(R.string.ws_bnl_addinfo1));
			add(form, R.string.ws_bnl_parameter_add_info2, value(R.string.ws_bnl_addinfo2));

			JSONObject answer = new JSONObject(post(context.getString(R.string.ws_bnl_url), form.toString()));
			// A missing or non-boolean error field counts as failed (default true), so an answer
			// without that field is never reported as accepted.
			boolean failed = answer.optBoolean(context.getString(R.string.ws_bnl_error), true);
			ret.putString(context.getString(R.string.ws_bnl_error), String.valueOf(failed));
			// optString with a null fallback leaves the value null when the gateway omits the
			// field.
			ret.putString(context.getString(R.string.ws_bnl_rc), answer.optString(context.getString(R.string.ws_bnl_rc), null));
			ret.putString(context.getString(R.string.ws_bnl_error_desc), answer.optString(context.getString(R.string.ws_bnl_error_desc), null));
			ret.putString(context.getString(R.string.ws_bnl_tran_id), answer.optString(context.getString(R.string.ws_bnl_tran_id), null));
			Utils.logInfo(TAG, "Payment " + (failed ? "declined: " + answer.optString(context.getString(R.string.ws_bnl_rc)) : "accepted"));
		} catch (Exception e) {
			Utils.logDebug(TAG, "Payment gateway not reached: " + e.getMessage());
			// A null exception message is stored as the empty string, so the key is always present
			// when the call fails; error 0 is set beside it.
			ret.putString(context.getString(R.string.ws_bnl_remote_service_error), e.getMessage() == null ? "" : e.getMessage());
			ret.putInt("error", 0);
		}
		return ret;
	}

	private String value(int keyId) {
		// A missing key gives null, which add sends as an empty value.
		return params.getString(context.getString(keyId));
	}

	private void add(StringBuilder form, int nameId, String value) throws Exception {
		// The separator goes before every pair except the first, giving name1=v1&name2=v2.
		if (form.length() > 0) {
			form.append('&');
		}
		// Both name and value are encoded, so a space becomes + and an & or = inside a value
		// cannot split the form.
		form.append(URLEncoder.encode(context.getString(nameId), "UTF-8")).append('=')
				.append(URLEncoder.encode(value == null ? "" : value, "UTF-8"));
	}

	private static String post(String url, String form) throws Exception {
		// The body is encoded once, so its byte length rather than its character count sets the
		// fixed-length streaming mode.
		byte[] body = form.getBytes("UTF-8");
		HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
		connection.setConnectTimeout(TIMEOUT);
		connection.setReadTimeout(TIMEOUT);
		connection.setDoOutput(true);
		connection.setRequestMethod("POST");
		connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=utf-8");
		connection.setFixedLengthStreamingMode(body.length);
		OutputStream os = connection.getOutputStream();
		try {
			os.write(body);
		} finally {
			os.close();
		}
		int status = connection.getResponseCode();
		// A status other than 200 throws before the input stream is read, and purchase stores the
		// message as the remote service error.
		if (status != HttpURLConnection.HTTP_OK) {
			connection.disconnect();
			throw new java.io.IOException("HTTP request failed, HTTP status: " + status);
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
			// Closed in finally, so the stream and the connection are released even when a read
			// throws.
			is.close();
			connection.disconnect();
		}
		// The collected bytes are decoded as UTF-8 only after the whole response has been read.
		return out.toString("UTF-8");
	}
}
