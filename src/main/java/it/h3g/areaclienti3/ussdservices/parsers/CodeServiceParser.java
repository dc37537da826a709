/*
 * Reads an XML stream of service elements into CodeService objects with a pull parser. The
 * constructor binds the stream, and parse then walks events to the end of the document. A service
 * start tag begins a new entry, recognised child tags fill its fields, and the service end tag
 * adds it to the list. Tag names are matched ignoring case, and unknown tags are skipped.
 */
package it.h3g.areaclienti3.ussdservices.parsers;

import it.h3g.areaclienti3.ussdservices.CodeService;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

public class CodeServiceParser {
	private XmlPullParser parser;

	/**
	 * Namespace processing is off, so tags are matched by their plain names.
	 */
	private CodeServiceParser() {
		try {
			XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
			factory.setNamespaceAware(false);
			parser = factory.newPullParser();
		}
		catch (XmlPullParserException e) {
			e.printStackTrace();
		}
	}

	public CodeServiceParser(InputStream s) {
		this();
		try {
			parser.setInput(s, null);
		}
		catch (XmlPullParserException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Fields are mapped as name to code, short_description to title, long_description to subtitle,
	 * activation_code to text, deactivation_code to extra and status_code to link. A document with
	 * no service elements yields an empty list.
	 */
	public List<CodeService> parse() throws IOException, XmlPullParserException {
		List<CodeService> services = new ArrayList<CodeService>();
		CodeService entry = null;
		int eventType = parser.getEventType();
		while (eventType != XmlPullParser.END_DOCUMENT) {
			switch (eventType) {
			case XmlPullParser.START_TAG:
				if (parser.getName().equalsIgnoreCase("service")) {
					entry = new CodeService();
				}
				else if (parser.getName().equalsIgnoreCase("name")) {
					entry.setCode(readText());
				}
				else if (parser.getName()
						.equalsIgnoreCase("short_description")) {
					entry.setTitle(readText());
				}
				else if (parser.getName().equalsIgnoreCase("long_description")) {
					entry.setSubtitle(readText());
				}
				else if (parser.getName()
						.equalsIgnoreCase("activation_code")) {
					entry.setText(readText());
				}
				else if (parser.getName()
						.equalsIgnoreCase("deactivation_code")) {
					entry.setExtra(readText());
				}
				else if (parser.getName().equalsIgnoreCase("status_code")) {
					entry.setLink(readText());
				}
				break;
			case XmlPullParser.END_TAG:
				if (parser.getName().equalsIgnoreCase("service")) {
					services.add(entry);
				}
				break;
			}
			eventType = parser.next();
		}
		return services;
	}

	// Reads the text content of the current element.
	private String readText() throws IOException, XmlPullParserException {
		return parser.nextText();
	}
}
