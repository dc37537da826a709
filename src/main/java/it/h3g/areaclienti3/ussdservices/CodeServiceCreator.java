/*
 * Parcelable creator for CodeService. Each interface method delegates to a helper that either
 * rebuilds the object through CodeService's Parcel constructor or allocates a typed array of the
 * requested size.
 */
package it.h3g.areaclienti3.ussdservices;

import android.os.Parcel;
import android.os.Parcelable;

final class CodeServiceCreator implements Parcelable.Creator{
	public CodeService createFromParcel(Parcel in) {
		return fromParcel(in);
	}
	
	public CodeService fromParcel(Parcel in) {
		return new CodeService(in);
	}
	public CodeService[] newArray(int size)
	{
		return createArray(size);
	}
	
	public CodeService[] createArray(int size) {
		return new CodeService[size];
	}
}
