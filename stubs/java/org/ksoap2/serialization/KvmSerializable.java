// Stand-in for ksoap2-android's org.ksoap2.serialization.KvmSerializable (ksoap2 is served by no
// registry): an object that the envelope writes as an element with one child per indexed property.
package org.ksoap2.serialization;

import java.util.Hashtable;

public interface KvmSerializable {

	Object getProperty(int index);

	int getPropertyCount();

	void setProperty(int index, Object value);

	void getPropertyInfo(int index, Hashtable properties, PropertyInfo info);
}
