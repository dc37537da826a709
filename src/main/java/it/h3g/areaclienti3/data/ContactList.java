/*
 * Wraps a NewsResponse as a read-only list of Contact items with a header label and a count,
 * keeping the count no larger than the number of items.
 */
package it.h3g.areaclienti3.data;

import it.h3g.areaclienti3.remoteservice.content.NewsResponse;

import java.io.Serializable;
import java.util.ArrayList;

public class ContactList implements Serializable {

	private String label = null;
	private Integer count = 0;
	private ArrayList<Contact> items = new ArrayList<Contact>();

	
	public ContactList(NewsResponse newsResponse) {
		count = newsResponse.getCount();
		items =  newsResponse.getItems();
		label = newsResponse.getHeader();
		// Clamps the reported count to the items held: a count of 10 with 4 items becomes 4, while
		// a count of 2 with 4 items stays 2.
		if (count>size())
			count = size();
	}

	public String getLabel() {
		return label;
	}

	public Integer getCount() {
		return count;
	}

	public Contact getContact(int position) {
		// Positions run from 0 to size() - 1; any other position throws IndexOutOfBoundsException
		// from ArrayList.
		return items.get(position);
	}

	public int size() {
		return items.size();
	}

	public boolean isEmpty() {
		return items.isEmpty();
	}

}
