// Stand-in for ksoap2-android's org.ksoap2.serialization.PropertyInfo (ksoap2 is served by no
// registry): name, namespace, type and value of one property of a SOAP object.
package org.ksoap2.serialization;

/**
 * Has only name, namespace, type and value. ksoap2's class also carries VECTOR_CLASS, flags and an
 * element type.
 */
public class PropertyInfo {

	public static final Class<?> OBJECT_CLASS = Object.class;
	public static final Class<?> STRING_CLASS = String.class;
	public static final Class<?> INTEGER_CLASS = Integer.class;
	public static final Class<?> LONG_CLASS = Long.class;
	public static final Class<?> BOOLEAN_CLASS = Boolean.class;

	public String name;
	public String namespace;
	public Object type = OBJECT_CLASS;
	public Object value;

	public PropertyInfo() {
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getNamespace() {
		return namespace;
	}

	public void setNamespace(String namespace) {
		this.namespace = namespace;
	}

	public Object getType() {
		return type;
	}

	public void setType(Object type) {
		this.type = type;
	}

	public Object getValue() {
		return value;
	}

	public void setValue(Object value) {
		this.value = value;
	}

	public void clear() {
		name = null;
		namespace = null;
		type = OBJECT_CLASS;
		value = null;
	}

	@Override
	public String toString() {
		return name + " : " + value;
	}
}
