// Stand-in for ksoap2-android's org.ksoap2.serialization.SoapSerializationEnvelope (ksoap2 is served
// by no registry): writes the request SoapObject as the body (one child element per property, nested
// SoapObjects and KvmSerializables as nested elements, no type attributes) and reads the answer's body
// into SoapObjects (elements with children) and SoapPrimitives (text leaves).
package org.ksoap2.serialization;

import java.io.IOException;
import java.util.Hashtable;
import java.util.List;
import java.util.Vector;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.SoapFault;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlSerializer;

public class SoapSerializationEnvelope extends SoapEnvelope {

	/** Properties written without a namespace of their own take the operation's namespace when set. */
	public boolean dotNet;

	public SoapSerializationEnvelope(int version) {
		super(version);
	}

	/**
	 * The answer as callers use it: null for an empty answer element, its one child when it has one,
	 * else a Vector of its children. Throws the SoapFault when the answer was a fault.
	 */
	public Object getResponse() throws SoapFault {
		if (bodyIn instanceof SoapFault) {
			throw (SoapFault) bodyIn;
		}
		// an answer element with nothing in it (read as an empty primitive) is no result
		if (!(bodyIn instanceof SoapObject) || ((SoapObject) bodyIn).getPropertyCount() == 0) {
			return null;
		}
		SoapObject response = (SoapObject) bodyIn;
		if (response.getPropertyCount() == 1) {
			return response.getProperty(0);
		}
		Vector<Object> all = new Vector<Object>();
		for (int i = 0; i < response.getPropertyCount(); i++) {
			all.add(response.getProperty(i));
		}
		return all;
	}

	@Override
	public void writeBody(XmlSerializer writer) throws IOException {
		if (bodyOut instanceof SoapObject) {
			SoapObject operation = (SoapObject) bodyOut;
			writer.setPrefix("n0", operation.getNamespace());
			writer.startTag(operation.getNamespace(), operation.getName());
			writeProperties(writer, operation, dotNet ? operation.getNamespace() : "");
			writer.endTag(operation.getNamespace(), operation.getName());
		}
	}

	private void writeProperties(XmlSerializer writer, KvmSerializable object, String defaultNamespace) throws IOException {
		Hashtable<Object, Object> hints = new Hashtable<Object, Object>();
		for (int i = 0; i < object.getPropertyCount(); i++) {
			PropertyInfo info = new PropertyInfo();
			object.getPropertyInfo(i, hints, info);
			writeElement(writer, info.namespace == null ? defaultNamespace : info.namespace, info.name, object.getProperty(i), defaultNamespace);
		}
	}

	private void writeElement(XmlSerializer writer, String namespace, String name, Object value, String defaultNamespace) throws IOException {
		if (value instanceof List) {
			for (Object item : (List<?>) value) {
				writeElement(writer, namespace, name, item, defaultNamespace);
			}
			return;
		}
		writer.startTag(namespace, name);
		if (value == null) {
			writer.attribute(XSI, "nil", "true");
		} else if (value instanceof KvmSerializable) {
			writeProperties(writer, (KvmSerializable) value, defaultNamespace);
		} else if (value instanceof SoapPrimitive) {
			Object text = ((SoapPrimitive) value).getValue();
			writer.text(text == null ? "" : text.toString());
		} else {
			writer.text(value.toString());
		}
		writer.endTag(namespace, name);
	}

	@Override
	public void parseBody(XmlPullParser parser) throws IOException, XmlPullParserException {
		super.parseBody(parser);
		if (bodyIn instanceof SoapFault) {
			return;
		}
		if (parser.getEventType() == XmlPullParser.START_TAG) {
			bodyIn = readElement(parser);
			parser.nextTag();
		} else {
			bodyIn = null;
		}
	}

	/** Reads the element the parser stands on (start tag) up to its end tag. */
	private Object readElement(XmlPullParser parser) throws IOException, XmlPullParserException {
		String namespace = parser.getNamespace();
		String name = parser.getName();
		boolean nil = false;
		AttributeContainer attributes = new AttributeContainer();
		for (int i = 0; i < parser.getAttributeCount(); i++) {
			if ("nil".equals(parser.getAttributeName(i)) && XSI.equals(parser.getAttributeNamespace(i))) {
				nil = "true".equals(parser.getAttributeValue(i));
				continue;
			}
			attributes.addAttribute(parser.getAttributeNamespace(i), parser.getAttributeName(i), parser.getAttributeValue(i));
		}
		StringBuilder text = new StringBuilder();
		SoapObject object = null;
		int type;
		while ((type = parser.next()) != XmlPullParser.END_TAG) {
			if (type == XmlPullParser.START_TAG) {
				if (object == null) {
					object = new SoapObject(namespace, name);
				}
				String childNamespace = parser.getNamespace();
				String childName = parser.getName();
				Object child = readElement(parser);
				PropertyInfo info = new PropertyInfo();
				info.name = childName;
				info.namespace = childNamespace;
				info.type = child == null ? PropertyInfo.OBJECT_CLASS : child.getClass();
				info.value = child;
				object.addProperty(info);
			} else if (type == XmlPullParser.TEXT || type == XmlPullParser.CDSECT || type == XmlPullParser.ENTITY_REF) {
				text.append(parser.getText());
			} else if (type == XmlPullParser.END_DOCUMENT) {
				throw new XmlPullParserException("unexpected end of document in " + name);
			}
		}
		if (nil) {
			return null;
		}
		AttributeContainer target;
		Object result;
		if (object != null) {
			target = object;
			result = object;
		} else {
			SoapPrimitive primitive = new SoapPrimitive(namespace, name, text.toString());
			target = primitive;
			result = primitive;
		}
		target.attributes.addAll(attributes.attributes);
		return result;
	}
}
