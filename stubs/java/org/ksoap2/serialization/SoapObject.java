// Stand-in for ksoap2-android's org.ksoap2.serialization.SoapObject (ksoap2 is served by no registry):
// an element of a SOAP message with named properties in document order; nested elements are
// SoapObjects, text leaves SoapPrimitives.
package org.ksoap2.serialization;

import java.util.ArrayList;
import java.util.Hashtable;

public class SoapObject extends AttributeContainer implements KvmSerializable {

	protected String namespace;
	protected String name;
	protected ArrayList<PropertyInfo> properties = new ArrayList<PropertyInfo>();

	public SoapObject() {
		this("", "");
	}

	public SoapObject(String namespace, String name) {
		this.namespace = namespace;
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public String getNamespace() {
		return namespace;
	}

	public SoapObject addProperty(String name, Object value) {
		PropertyInfo p = new PropertyInfo();
		p.name = name;
		p.type = value == null ? PropertyInfo.OBJECT_CLASS : value.getClass();
		p.value = value;
		return addProperty(p);
	}

	public SoapObject addProperty(PropertyInfo propertyInfo) {
		properties.add(propertyInfo);
		return this;
	}

	public SoapObject addSoapObject(SoapObject soapObject) {
		return addProperty(soapObject.getName(), soapObject);
	}

	@Override
	public int getPropertyCount() {
		return properties.size();
	}

	@Override
	public Object getProperty(int index) {
		return properties.get(index).value;
	}

	@Override
	public void setProperty(int index, Object value) {
		properties.get(index).value = value;
	}

	public String getPropertyAsString(int index) {
		Object value = getProperty(index);
		return value == null ? null : value.toString();
	}

	public boolean hasProperty(String name) {
		return find(name) != null;
	}

	/** The first property of that name; throws RuntimeException when there is none. */
	public Object getProperty(String name) {
		PropertyInfo p = find(name);
		if (p == null) {
			throw new RuntimeException("illegal property: " + name);
		}
		return p.value;
	}

	public String getPropertyAsString(String name) {
		Object value = getProperty(name);
		return value == null ? null : value.toString();
	}

	/** The property of that name, or null when there is none. */
	public Object getPropertySafely(String name) {
		PropertyInfo p = find(name);
		return p == null ? null : p.value;
	}

	/** The property of that name, or the given default when there is none. */
	public Object getPropertySafely(String name, Object defaultThing) {
		PropertyInfo p = find(name);
		return p == null ? defaultThing : p.value;
	}

	/** The property of that name as text, or "" when there is none (or it is empty). */
	public String getPropertySafelyAsString(String name) {
		Object value = getPropertySafely(name);
		return value == null ? "" : value.toString();
	}

	public String getPropertySafelyAsString(String name, Object defaultThing) {
		Object value = getPropertySafely(name, defaultThing);
		return value == null ? "" : value.toString();
	}

	/** The property of that name if it is a text leaf, "" for a nested element; throws when missing. */
	public Object getPrimitiveProperty(String name) {
		Object value = getProperty(name);
		return value instanceof SoapObject ? "" : value;
	}

	public String getPrimitivePropertyAsString(String name) {
		Object value = getPrimitiveProperty(name);
		return value == null ? null : value.toString();
	}

	public Object getPrimitivePropertySafely(String name) {
		Object value = getPropertySafely(name);
		return value instanceof SoapObject ? "" : value;
	}

	public String getPrimitivePropertySafelyAsString(String name) {
		Object value = getPrimitivePropertySafely(name);
		return value == null ? "" : value.toString();
	}

	public void getPropertyInfo(int index, PropertyInfo info) {
		PropertyInfo p = properties.get(index);
		info.name = p.name;
		info.namespace = p.namespace;
		info.type = p.type;
		info.value = p.value;
	}

	@Override
	public void getPropertyInfo(int index, Hashtable properties, PropertyInfo info) {
		getPropertyInfo(index, info);
	}

	public PropertyInfo getPropertyInfo(int index) {
		PropertyInfo info = new PropertyInfo();
		getPropertyInfo(index, info);
		return info;
	}

	private PropertyInfo find(String name) {
		for (PropertyInfo p : properties) {
			if (name.equals(p.name)) {
				return p;
			}
		}
		return null;
	}

	@Override
	public String toString() {
		StringBuilder buf = new StringBuilder(name).append('{');
		for (PropertyInfo p : properties) {
			buf.append(p.name).append('=').append(p.value).append("; ");
		}
		return buf.append('}').toString();
	}
}
