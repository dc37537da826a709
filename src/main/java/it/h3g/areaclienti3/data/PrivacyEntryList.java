/*
 * Serializable ArrayList of PrivacyEntry items that adds no behaviour of its own.
 */
package it.h3g.areaclienti3.data;

import java.io.Serializable;
import java.util.ArrayList;

public class PrivacyEntryList extends ArrayList<PrivacyEntry> implements Serializable {
	public PrivacyEntryList() { }
}
