/*
 * A list of ContactItem built from push options, one item per option in order; a null argument
 * gives an empty list.
 */
package it.h3g.areaclienti3.data;

import it.h3g.areaclienti3.remoteservice.push.PushOption;
import java.io.Serializable;
import java.util.ArrayList;

public class ContactItemList extends ArrayList<ContactItem> implements Serializable {

	public ContactItemList(ArrayList<PushOption> pushOptions) {
		if (pushOptions != null) {
			for (PushOption pushOption : pushOptions) {
				this.add(new ContactItem(pushOption));
			}
		}
	}
	
}
