// Stand-in for ksoap2-android's org.ksoap2.transport.HttpTransportSE (ksoap2 is served by no registry):
// sends a SOAP 1.1 envelope by HTTP POST (HttpURLConnection) with the SOAPAction header and the given
// headers, reads the answer (a fault comes with HTTP 500) into the envelope and returns the answer's
// headers.
package org.ksoap2.transport;

import android.util.Xml;

import java.io.ByteArrayOutputStream;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.ksoap2.HeaderProperty;
import org.ksoap2.SoapEnvelope;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlSerializer;

public class HttpTransportSE {

	protected String url;
	protected int timeout = 20000;

	public HttpTransportSE(String url) {
		this.url = url;
	}

	public HttpTransportSE(String url, int timeout) {
		this.url = url;
		this.timeout = timeout;
	}

	public String getUrl() {
		return url;
	}

	public void call(String soapAction, SoapEnvelope envelope) throws IOException, XmlPullParserException {
		call(soapAction, envelope, null);
	}

	public List<HeaderProperty> call(String soapAction, SoapEnvelope envelope, List<HeaderProperty> headers)
			throws IOException, XmlPullParserException {
		byte[] request = createRequestData(envelope);

		HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
		connection.setConnectTimeout(timeout);
		connection.setReadTimeout(timeout);
		connection.setDoOutput(true);
		connection.setRequestMethod("POST");
		connection.setRequestProperty("User-Agent", "ksoap2-android/2.6.0+");
		// SOAPAction and a text/xml Content-Type are sent with every envelope in this stub;
		// ksoap2's own transport sends SOAPAction only for envelopes older than SOAP 1.2, and for
		// a 1.2 envelope it uses application/soap+xml.
		connection.setRequestProperty("SOAPAction", soapAction == null ? "\"\"" : soapAction);
		connection.setRequestProperty("Content-Type", "text/xml;charset=utf-8");
		// This stub asks for an uncompressed answer and never unzips one, unlike ksoap2, which
		// asks for gzip and unpacks a gzip answer.
		connection.setRequestProperty("Accept-Encoding", "identity");
		if (headers != null) {
			for (HeaderProperty header : headers) {
				if (header.getKey() != null && header.getValue() != null) {
					connection.addRequestProperty(header.getKey(), header.getValue());
				}
			}
		}
		connection.setFixedLengthStreamingMode(request.length);
		OutputStream os = connection.getOutputStream();
		try {
			os.write(request);
		} finally {
			os.close();
		}

		List<HeaderProperty> answerHeaders = new ArrayList<HeaderProperty>();
		InputStream is;
		int status = connection.getResponseCode();
		if (status >= 400) {
			is = connection.getErrorStream();
		} else {
			is = connection.getInputStream();
		}
		for (Map.Entry<String, List<String>> entry : connection.getHeaderFields().entrySet()) {
			if (entry.getKey() == null) {
				continue;
			}
			for (String value : entry.getValue()) {
				answerHeaders.add(new HeaderProperty(entry.getKey(), value));
			}
		}
		byte[] answer = is == null ? new byte[0] : readAll(is);
		connection.disconnect();
		String contentType = connection.getContentType();
		if (status != HttpURLConnection.HTTP_OK && (answer.length == 0 || contentType == null || !contentType.contains("xml"))) {
			throw new IOException("HTTP request failed, HTTP status: " + status);
		}
		parseResponse(envelope, new ByteArrayInputStream(answer));
		return answerHeaders;
	}

	protected byte[] createRequestData(SoapEnvelope envelope) throws IOException {
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		XmlSerializer xw = Xml.newSerializer();
		xw.setOutput(bos, "UTF-8");
		xw.startDocument("UTF-8", null);
		envelope.write(xw);
		xw.endDocument();
		xw.flush();
		return bos.toByteArray();
	}

	protected void parseResponse(SoapEnvelope envelope, InputStream is) throws XmlPullParserException, IOException {
		XmlPullParser xp = Xml.newPullParser();
		xp.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, true);
		xp.setInput(is, null);
		envelope.parse(xp);
	}

	private static byte[] readAll(InputStream is) throws IOException {
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		byte[] buf = new byte[8192];
		int n;
		try {
			while ((n = is.read(buf)) != -1) {
				bos.write(buf, 0, n);
			}
		} finally {
			is.close();
		}
		return bos.toByteArray();
	}
}
