// Stand-in for ksoap2-android's org.ksoap2.SoapFault (ksoap2 is served by no registry): the SOAP 1.1
// fault that a call answers with, read from the <Fault> element of the answer's body.
package org.ksoap2;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class SoapFault extends IOException {

	private static final long serialVersionUID = 1L;

	/** The text of <faultcode>, as sent. */
	public String faultcode;
	/** The text of <faultstring>. */
	public String faultstring;
	/** The text of <faultactor>, if any. */
	public String faultactor;

	public SoapFault() {
	}

	/** Reads a <Fault> element; the parser stands on its start tag and is left on its end tag. */
	public void parse(XmlPullParser parser) throws IOException, XmlPullParserException {
		parser.require(XmlPullParser.START_TAG, null, "Fault");
		while (parser.nextTag() == XmlPullParser.START_TAG) {
			String name = parser.getName();
			if (name.equals("detail")) {
				skip(parser);
				continue;
			}
			String text = parser.nextText();
			if (name.equals("faultcode")) {
				faultcode = text;
			} else if (name.equals("faultstring")) {
				faultstring = text;
			} else if (name.equals("faultactor")) {
				faultactor = text;
			}
		}
		parser.require(XmlPullParser.END_TAG, null, "Fault");
	}

	private static void skip(XmlPullParser parser) throws IOException, XmlPullParserException {
		int depth = 1;
		while (depth > 0) {
			int type = parser.next();
			if (type == XmlPullParser.START_TAG) {
				depth++;
			} else if (type == XmlPullParser.END_TAG) {
				depth--;
			}
		}
	}

	@Override
	public String getMessage() {
		return faultstring;
	}

	@Override
	public String toString() {
		return "SoapFault - faultcode: '" + faultcode + "' faultstring: '" + faultstring + "' faultactor: '" + faultactor + "'";
	}
}
