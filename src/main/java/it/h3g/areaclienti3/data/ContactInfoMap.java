/*
 * Insertion-ordered, serializable map from a string key to a list of ContactInfo entries.
 */
package it.h3g.areaclienti3.data;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedHashMap;

public class ContactInfoMap extends LinkedHashMap<String, ArrayList<ContactInfo>> implements Serializable{
	public ContactInfoMap() {	}
}
