/*
 * Holds the result of one HttpRequester call: the status code, the method, and a body that is a
 * String for GET or redirects, a header map for HEAD, or null otherwise.
 */
package it.h3g.areaclienti3.tremobility;

class HttpResponse {
	private String method;
	private int code;
	private Object body;

	public int getCode() {
		return this.code;
	}

	public void setCode(int responseCode) {
		this.code = responseCode;
	}

	public Object getBody() {
		return this.body;
	}

	public void setBody(Object responseBody) {
		this.body = responseBody;
	}

	public void setMethod(String method) {
		this.method = method;
	}
}
