/*
 * Serializable list of ServiceInfo, built by wrapping each AccountDetailsResponse, with lookup by
 * name.
 */
package it.h3g.areaclienti3.data;

import it.h3g.areaclienti3.remoteservice.account.AccountDetailsResponse;

import java.io.Serializable;
import java.util.ArrayList;

public class ItemList extends ArrayList<ServiceInfo> implements Serializable {

	public ItemList(ArrayList<AccountDetailsResponse> details) {
		
		for (AccountDetailsResponse item : details) {
			ServiceInfo service = new ServiceInfo(item);
			// Entries whose description equals "2104", ignoring case, are left out; the rest keep
			// their input order.
			if (!service.getDescription().equalsIgnoreCase("2104"))
				this.add(service);
		}
		
	}
	
	public ServiceInfo findItem (String name) {
		
		// Linear scan that returns the first exact name match, or null when nothing matches.
		for (int i=0 ; i<this.size() ; i++)
			if (this.get(i).getName().equals(name))
				return this.get(i);
		
		return null;
		
	}

}
