/*
 * Parcelable creator for ContactService. Each interface method delegates to a helper that rebuilds
 * the object from the Parcel constructor or allocates a typed array of the given size.
 */
package it.h3g.areaclienti3.ussdservices;

import android.os.Parcel;
import android.os.Parcelable;

final class ContactServiceCreator implements Parcelable.Creator{
	public ContactService createFromParcel(Parcel in) {
		return fromParcel(in);
	}
	
	public ContactService fromParcel(Parcel in) {
		return new ContactService(in);
	}
	public ContactService[] newArray(int size)
	{
		return createArray(size);
	}
	
	public ContactService[] createArray(int size) {
		return new ContactService[size];
	}
}
