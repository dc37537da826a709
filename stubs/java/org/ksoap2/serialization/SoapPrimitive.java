// Stand-in for ksoap2-android's org.ksoap2.serialization.SoapPrimitive (ksoap2 is served by no
// registry): a text-only element of a SOAP answer (its text, name, namespace and attributes).
package org.ksoap2.serialization;

public class SoapPrimitive extends AttributeContainer {

	protected String namespace;
	protected String name;
	protected Object value;

	public SoapPrimitive(String namespace, String name, Object value) {
		this.namespace = namespace;
		this.name = name;
		this.value = value;
	}

	public String getNamespace() {
		return namespace;
	}

	public String getName() {
		return name;
	}

	public Object getValue() {
		return value;
	}

	@Override
	public boolean equals(Object o) {
		if (!(o instanceof SoapPrimitive)) {
			return false;
		}
		SoapPrimitive p = (SoapPrimitive) o;
		return name.equals(p.name) && (namespace == null ? p.namespace == null : namespace.equals(p.namespace))
				&& (value == null ? p.value == null : value.equals(p.value));
	}

	@Override
	public int hashCode() {
		return name.hashCode() ^ (namespace == null ? 0 : namespace.hashCode());
	}

	@Override
	public String toString() {
		return value == null ? null : value.toString();
	}
}
