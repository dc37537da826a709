// Stand-in for ksoap2-android's org.ksoap2.SoapEnvelope (ksoap2 is served by no registry): a SOAP 1.1
// envelope; writes <Envelope><Header/><Body>..</Body></Envelope> and reads the answer's body, turning a
// <Fault> into a SoapFault.
package org.ksoap2;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlSerializer;

public class SoapEnvelope {

	public static final int VER11 = 110;
	public static final String ENV = "http://schemas.xmlsoap.org/soap/envelope/";
	public static final String ENC = "http://schemas.xmlsoap.org/soap/encoding/";
	public static final String XSD = "http://www.w3.org/2001/XMLSchema";
	public static final String XSI = "http://www.w3.org/2001/XMLSchema-instance";

	/** What the body of the answer held: the parsed payload, or a SoapFault. */
	public Object bodyIn;
	/** What the body of the request holds. */
	public Object bodyOut;
	public int version;
	public String env = ENV;

	public SoapEnvelope(int version) {
		this.version = version;
	}

	public void setOutputSoapObject(Object soapObject) {
		bodyOut = soapObject;
	}

	public void write(XmlSerializer writer) throws IOException {
		writer.setPrefix("i", XSI);
		writer.setPrefix("d", XSD);
		writer.setPrefix("c", ENC);
		writer.setPrefix("v", env);
		writer.startTag(env, "Envelope");
		writer.startTag(env, "Header");
		writer.endTag(env, "Header");
		writer.startTag(env, "Body");
		writeBody(writer);
		writer.endTag(env, "Body");
		writer.endTag(env, "Envelope");
	}

	/** Writes what goes inside <Body>; the serialization envelope does the real work. */
	public void writeBody(XmlSerializer writer) throws IOException {
	}

	/** Reads an answer; the parser stands before the document. */
	public void parse(XmlPullParser parser) throws IOException, XmlPullParserException {
		parser.nextTag();
		parser.require(XmlPullParser.START_TAG, null, "Envelope");
		env = parser.getNamespace();
		parser.nextTag();
		if (parser.getEventType() == XmlPullParser.START_TAG && parser.getName().equals("Header")) {
			int depth = 1;
			while (depth > 0) {
				int type = parser.next();
				if (type == XmlPullParser.START_TAG) {
					depth++;
				} else if (type == XmlPullParser.END_TAG) {
					depth--;
				}
			}
			parser.nextTag();
		}
		parser.require(XmlPullParser.START_TAG, null, "Body");
		parseBody(parser);
		parser.require(XmlPullParser.END_TAG, null, "Body");
		parser.nextTag();
		parser.require(XmlPullParser.END_TAG, null, "Envelope");
	}

	/** Reads what stands inside <Body>; a <Fault> becomes bodyIn as a SoapFault. */
	public void parseBody(XmlPullParser parser) throws IOException, XmlPullParserException {
		parser.nextTag();
		if (parser.getEventType() == XmlPullParser.START_TAG && parser.getName().equals("Fault")) {
			SoapFault fault = new SoapFault();
			fault.parse(parser);
			bodyIn = fault;
			parser.nextTag();
		}
	}
}
