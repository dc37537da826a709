// Stand-in for ksoap2-android's org.ksoap2.HeaderProperty (ksoap2 is served by no registry): one HTTP
// header of a SOAP call, sent with the request or read from the answer.
package org.ksoap2;

public class HeaderProperty {

	private String key;
	private String value;

	public HeaderProperty(String key, String value) {
		this.key = key;
		this.value = value;
	}

	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}
}
