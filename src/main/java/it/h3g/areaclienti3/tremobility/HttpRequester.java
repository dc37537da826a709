/*
 * Performs one blocking HttpURLConnection request and packs the status, the method and a body that
 * depends on the method into an HttpResponse. A 200 GET gives the body as one string, a 200 HEAD
 * gives the header map, a 3xx gives the Location header, and any other code gives no body. The
 * last connection is kept in a field so that getLastModified can read it after request returns.
 */
package it.h3g.areaclienti3.tremobility;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

public class HttpRequester {
	private String lastModified;
	private boolean followRedirects = true;

	HttpURLConnection connection;

	public HttpResponse request(String path, String method) {
		URL url;
		HttpResponse response = new HttpResponse();

		BufferedReader in = null;
		try {
			url = new URL(path);
			connection = (HttpURLConnection)url.openConnection();
			connection.setRequestMethod(method);

			connection.setUseCaches(false);
			// Both connecting and reading wait at most 15000 ms, that is 15 seconds.
			connection.setConnectTimeout(15000);
			connection.setReadTimeout(15000);
			connection.setRequestProperty("Accept-Encoding", "");
			connection.setInstanceFollowRedirects(followRedirects);

			int responseCode = connection.getResponseCode();
			response.setCode(responseCode);
			response.setMethod(method);
			if (responseCode == HttpURLConnection.HTTP_OK) {
				if (method.equals("HEAD")) {
					response.setBody(connection.getHeaderFields());
				} else if (method.equals("GET")) {
					StringBuilder buffer = new StringBuilder();
					in = new BufferedReader(new InputStreamReader(connection.getInputStream()), 8096);
					BufferedReader lineReader = new BufferedReader(new InputStreamReader(connection.getInputStream()));
					String s;
					// readLine drops line terminators, so a body of "a\nb" arrives as "ab".
					while ((s = lineReader.readLine()) != null) {
						buffer.append(s);
					}
					in.close();

					// Save last modified
					String temp = connection.getHeaderField("Last-Modified");
					lastModified = temp;

					response.setBody(buffer.toString());
				}
			} else if (responseCode / 100 == 3) {
				// Redirection codes
				response.setBody(connection.getHeaderField("Location"));
			}
			// Else errors, 4xx, 5xx etc

			connection.disconnect();
		} catch (Exception e){
			// Any failure is printed and swallowed, and the response keeps whatever was set so
			// far. A failure before the status is read therefore returns code 0 and a null body.
			e.printStackTrace();
		}  finally {
			// Closes the reader on every path; closing it a second time after the close in the GET
			// branch has no effect.
			if (in != null) {
				try {
					in.close();
				} catch (IOException ex) {
					ex.printStackTrace();
				}
			}
		}

		return response;
	}

	/**
	 * Returns -1 if no connection has been opened, otherwise the Last-Modified timestamp of the last connection.
	 */
	public long getLastModified() {
		if (connection != null) {
			return connection.getLastModified();
		} else {
			return -1;
		}
	}
}
