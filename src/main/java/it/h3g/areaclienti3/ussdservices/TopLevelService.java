/*
 * A Parcelable top-level menu entry of type 2 holding a title, a code, a description and a
 * subtitle. getDescription returns the code, and getDescription3 returns the description. Only
 * title, code and description go through a Parcel, in that order, so an unparcelled instance has a
 * null subtitle. getParent returns a copy made through the copy constructor.
 */
package it.h3g.areaclienti3.ussdservices;

import android.os.Parcel;
import android.os.Parcelable;

public class TopLevelService implements Parcelable, UssdService{

	private String title;
	private String code;
	private String description;
	private String subtitle;
	private String note;
	
	/**
	 * The static CREATOR field is what Parcel reading looks up for this class.
	 */
	public static final Parcelable.Creator<TopLevelService> CREATOR = new TopLevelServiceCreator();
	
	public TopLevelService()
	{
		
	}
	
	/**
	 * The fourth argument is stored as subtitle. The note field is set only through setNote.
	 */
	public TopLevelService(String title, String code, String description, String note)
	{
		this.title = title;
		this.code = code;
		this.description = description;
		this.subtitle = note;
	}
	
	public TopLevelService(Parcel in)
	{
		this();
		title = in.readString();
		code = in.readString();
		description = in.readString();
		subtitle = null;
	}
	
	public TopLevelService(TopLevelService service)
	{
		// Maps each getter back to its constructor slot: getDescription() is the code and
		// getDescription3() is the description, so the copy matches the original in all four
		// values.
		this(service.getTitle(), service.getDescription(), service.getDescription3(), service.getSubtitle());
	}
	
	public String getDescription3()
	{
		return description;
	}
	
	
	public String getTitle() {
		return title;
	}
	
	public String getDescription()
	{
		return code;
	}
	public int getType()
	{
		return 2;
	}
	
	public int describeContents() {
		return 0;
	}

	
	/**
	 * The write order must match the reading order in the Parcel constructor.
	 */
	public void writeToParcel(Parcel out, int flags) {		
		out.writeString(title);
		out.writeString(code);
		out.writeString(description);;
	}
	
	public String getSubtitle()
	{
		return subtitle;
	}

	public void setNote(String note) {
		this.note = note;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setSubtitle(String subtitle) {
		this.subtitle = subtitle;
	}

	public void setLabels(String number, String number2) {
		
	}

	public UssdService getParent() {
	
		return new TopLevelService(this);
	}
	
}
