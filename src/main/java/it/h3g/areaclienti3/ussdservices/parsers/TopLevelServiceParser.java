/*
 * Reads an XML stream of service elements into TopLevelService objects, walking it the same way as
 * the other service parsers. A service start tag creates an entry, child tags fill it, and the
 * service end tag appends it to the result. Tag names are matched ignoring case.
 */
package it.h3g.areaclienti3.ussdservices.parsers;

import it.h3g.areaclienti3.ussdservices.TopLevelService;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

public class TopLevelServiceParser {
	private XmlPullParser parser;

	private TopLevelServiceParser() {
		try {
			XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
			factory.setNamespaceAware(false);
			parser = factory.newPullParser();
		}
		catch (XmlPullParserException e) {
			e.printStackTrace();
		}
	}

	public TopLevelServiceParser(InputStream s) {
		this();
		try {
			parser.setInput(s, null);
		}
		catch (XmlPullParserException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Fields are mapped as name to title, short_description to code, long_description to
	 * description, action to subtitle and file to note. The action value becomes the subtitle that
	 * UssdServicesFragment compares against its submenu actions.
	 */
	public List<TopLevelService> parse() throws IOException,
			XmlPullParserException {
		List<TopLevelService> services = new ArrayList<TopLevelService>();
		TopLevelService entry = null;
		int eventType = parser.getEventType();
		while (eventType != XmlPullParser.END_DOCUMENT) {
			switch (eventType) {
			case XmlPullParser.START_TAG:
				String tag = parser.getName();
				if (tag.equalsIgnoreCase("service")) {
					entry = new TopLevelService();
				}
				else if (tag.equalsIgnoreCase("name")) {
					entry.setTitle(readText());
				}
				else if (tag.equalsIgnoreCase("short_description")) {
					entry.setCode(readText());
				}
				else if (tag.equalsIgnoreCase("long_description")) {
					entry.setDescription(readText());
				}

				else if (tag.equalsIgnoreCase("action")) {
					entry.setSubtitle(readText());
				}
				else if (tag.equalsIgnoreCase("file")) {
					entry.setNote(readText());
				}

				break;
			case XmlPullParser.END_TAG:
				if (parser.getName().equalsIgnoreCase("service")) {
					services.add(entry);
				}
				break;
			}
			// After readText the parser sits on the child's end tag, which is not a service end
			// tag and so is passed over here.
			eventType = parser.next();
		}
		return services;
	}

	// Reads the text content of the current element.
	private String readText() throws IOException, XmlPullParserException {
		return parser.nextText();
	}
}
