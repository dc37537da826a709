/*
 * Parcelable that writes itself to JSON and restores from it.
 */
package it.h3g.areaclienti3.cache;

import android.os.Parcelable;

abstract public interface CachedParcelable extends Parcelable{
	abstract public String serializeToJson();
	abstract public void restoreFromJson(String json);
}
