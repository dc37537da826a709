/*
 * Parcelable UssdService that carries six strings (code, title, subtitle, text, extra, link) and
 * reports type 0. It can be built from values, from a Parcel, or as a copy of another instance.
 * getParent returns such a copy, so setLabels can rewrite the copy's text, extra and link without
 * changing the source. Parceling writes the fields in constructor order and turns null into an
 * empty string, so a round trip never yields null.
 */
package it.h3g.areaclienti3.ussdservices;

import android.os.Parcel;
import android.os.Parcelable;

public class CodeService implements Parcelable, UssdService {

    /**
     * Required by Parcelable; the framework uses it to recreate instances from a Parcel.
     */
    public static final Parcelable.Creator<CodeService> CREATOR = new CodeServiceCreator();

    private String code;
	
    private String title;
    
    private String subtitle;
    
    private String text;
    
    private String extra;
    
    private String link;

	public CodeService(String c, String t, String s, String te, String e, String l) {
	
        code = c;
        title = t;
        subtitle = s;
        text = te;
        extra = e;
        link = l;
	}

    public CodeService(Parcel in) {
        // Java evaluates arguments left to right, so the six reads match the write order in
        // writeToParcel.
        this(in.readString(), in.readString(), in.readString(), in.readString(), in.readString(), in.readString());
    }

    public CodeService(CodeService parent) {
        // getTitle returns code and getDescription returns title, so each value lands in its own
        // slot and the copy matches field for field.
        this(parent.getTitle(), parent.getDescription(), parent.getSubtitle(), parent.getText(),
                                parent.getExtra(), parent.getLink());
    }
    
    public CodeService() {
	
        code = null;
        title = null;
        subtitle = null;
        text = null;
        extra = null;
        link = null;
	}
	
    /**
     * The UssdService title is served from the code field, not from title.
     */
    @Override
	public String getTitle() {
	
        return code;
    }

    public void setCode(String code) {
	
        this.code = code;
    }

    /**
     * The description is served from the title field.
     */
    @Override
    public String getDescription() {
	
        return title;
    }

    public void setTitle(String title) {
	
        this.title = title;
    }

    public String getSubtitle() {
	
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
	
        this.subtitle = subtitle;
    }

    public String getText() {
	
        return text;
    }

    public void setText(String text) {
	
        this.text = text;
    }

    public String getExtra() {
	
        return extra;
    }

    public void setExtra(String extra) {
	
        this.extra = extra;
    }

    public String getLink() {
	
        return link;
    }

    public void setLink(String link) {
	
        this.link = link;
    }

    @Override
    public int describeContents() {
	
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Nulls are written as empty strings, so a rebuilt instance has "" where the original had
        // null.
        dest.writeString(nullToEmpty(code));
        dest.writeString(nullToEmpty(title));
        dest.writeString(nullToEmpty(subtitle));
        dest.writeString(nullToEmpty(text));
        dest.writeString(nullToEmpty(extra));
        dest.writeString(nullToEmpty(link));
    }

    private String nullToEmpty(String v) {
        return (v == null) ? "" : v;
    }

    @Override
    public int getType() {
        return 0;
    }

    /**
     * Replaces every literal occurrence of searchLabel (not a regex) in text, extra and link,
     * leaving code, title and subtitle as they are. For example, text "Dial #A#" with ("#A#",
     * "42") becomes "Dial 42".
     */
    @Override
    public void setLabels(String searchLabel, String replaceLabel) {
        if(text != null)
            text = text.replace(searchLabel, replaceLabel);
        if(extra != null)
            extra = extra.replace(searchLabel, replaceLabel);
        if(link != null)
            link = link.replace(searchLabel, replaceLabel);
    }

    /**
     * Returns a fresh copy, so label replacement on the result leaves this instance unchanged.
     */
    @Override
    public UssdService getParent() {
        return new CodeService(this);
    }
}
