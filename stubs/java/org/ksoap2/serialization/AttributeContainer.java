// Stand-in for ksoap2-android's org.ksoap2.serialization.AttributeContainer (ksoap2 is served by no
// registry): the XML attributes of an element read from (or written to) a SOAP message.
package org.ksoap2.serialization;

import java.util.ArrayList;

public class AttributeContainer {

	/** Each entry: name, namespace and value of one attribute, in document order. */
	protected ArrayList<PropertyInfo> attributes = new ArrayList<PropertyInfo>();

	public int getAttributeCount() {
		return attributes.size();
	}

	public void getAttributeInfo(int index, PropertyInfo info) {
		PropertyInfo p = attributes.get(index);
		info.name = p.name;
		info.namespace = p.namespace;
		info.type = p.type;
		info.value = p.value;
	}

	public Object getAttribute(int index) {
		return attributes.get(index).value;
	}

	public String getAttributeAsString(int index) {
		Object value = getAttribute(index);
		return value == null ? null : value.toString();
	}

	public boolean hasAttribute(String name) {
		return find(name) != null;
	}

	/** Throws RuntimeException when there is no attribute of that name. */
	public Object getAttribute(String name) {
		PropertyInfo p = find(name);
		if (p == null) {
			throw new RuntimeException("illegal property: " + name);
		}
		return p.value;
	}

	public String getAttributeAsString(String name) {
		Object value = getAttribute(name);
		return value == null ? null : value.toString();
	}

	public Object getAttributeSafely(String name) {
		PropertyInfo p = find(name);
		return p == null ? null : p.value;
	}

	public Object getAttributeSafelyAsString(String name) {
		Object value = getAttributeSafely(name);
		return value == null ? "" : value.toString();
	}

	public void addAttribute(String name, Object value) {
		addAttribute(null, name, value);
	}

	public void addAttribute(String namespace, String name, Object value) {
		PropertyInfo p = new PropertyInfo();
		p.name = name;
		p.namespace = namespace;
		p.type = value == null ? PropertyInfo.OBJECT_CLASS : value.getClass();
		p.value = value;
		attributes.add(p);
	}

	private PropertyInfo find(String name) {
		for (PropertyInfo p : attributes) {
			if (name.equals(p.name)) {
				return p;
			}
		}
		return null;
	}
}
