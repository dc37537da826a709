/*
 * Parcelable creator for TopLevelService. Each interface method delegates to a helper that either
 * rebuilds through the Parcel constructor or allocates a typed array of the requested size.
 */
package it.h3g.areaclienti3.ussdservices;

import android.os.Parcel;
import android.os.Parcelable;

final class TopLevelServiceCreator implements Parcelable.Creator
{
	public TopLevelService createFromParcel(Parcel in) {
		return fromParcel(in);
	}
	
	public TopLevelService fromParcel(Parcel in) {
		return new TopLevelService(in);
	}
	public TopLevelService[] newArray(int size)
	{
		return createArray(size);
	}
	
	public TopLevelService[] createArray(int size) {
		return new TopLevelService[size];
	}
}
