/*
 * Reads an XML stream of service elements into ContactService objects. A service start tag creates
 * an entry, its child elements fill fields, and its end tag appends the entry. Tag names are
 * matched ignoring case, and other tags are skipped.
 */
package it.h3g.areaclienti3.ussdservices.parsers;

import it.h3g.areaclienti3.ussdservices.ContactService;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

public class ContactServiceParser {
	private XmlPullParser parser;

	private ContactServiceParser() {
		try {
			XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
			factory.setNamespaceAware(false);
			parser = factory.newPullParser();
		}
		catch (XmlPullParserException e) {
			e.printStackTrace();
		}
	}

	public ContactServiceParser(InputStream s) {
		this();
		try {
			parser.setInput(s, null);
		}
		catch (XmlPullParserException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Fields are mapped as name to first name, short_description to last name, long_description to
	 * number, code to email and label to notes. When a child element is absent, its setter is
	 * never called.
	 */
	public List<ContactService> parse() throws IOException,
			XmlPullParserException {
		List<ContactService> services = new ArrayList<ContactService>();
		ContactService entry = null;
		int eventType = parser.getEventType();
		while (eventType != XmlPullParser.END_DOCUMENT) {
			switch (eventType) {
			case XmlPullParser.START_TAG:
				String tag = parser.getName();
				if (tag.equalsIgnoreCase("service")) {
					entry = new ContactService();
				}
				else if (tag.equalsIgnoreCase("name")) {
					entry.setFirstName(readText());
				}
				else if (tag.equalsIgnoreCase("short_description")) {
					entry.setLastName(readText());
				}
				else if (tag.equalsIgnoreCase("long_description")) {
					entry.setNumber(readText());
				}

				else if (tag.equalsIgnoreCase("code")) {
					entry.setEmail(readText());
				}
				else if (tag.equalsIgnoreCase("label")) {
					entry.setNotes(readText());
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
		// nextText returns the element's text and leaves the parser on that element's end tag, so
		// the loop's next() moves past it.
		return parser.nextText();
	}
}
