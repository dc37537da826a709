/*
 * Sorts ContactInfo items by descending sort order by comparing the second item's value with the
 * first's; the casts let it serve as a raw Comparator.
 */
package it.h3g.areaclienti3.remoteservice.action;

import it.h3g.areaclienti3.data.ContactInfo;

import java.util.Comparator;

class ItemDateComparator implements Comparator {
	final ContactAction contactAction;

	ItemDateComparator(ContactAction contactaction) {
		super();
		contactAction = contactaction;
	}

	@Override
	public int compare(Object obj, Object obj1) {
		return compareDescending((ContactInfo) obj,
				(ContactInfo) obj1);
	}

	public int compareDescending(ContactInfo item1, ContactInfo item2) {
		return item2.getSortOrder().compareTo(item1.getSortOrder());
	}
}
