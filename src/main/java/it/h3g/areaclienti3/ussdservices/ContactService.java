/*
 * Parcelable UssdService of type 1 holding a contact: first and last name, number, email and
 * notes. getTitle and getDescription expose the first and last name. getParent returns a copy, and
 * setLabels rewrites only the email. Unlike CodeService, nulls are parceled as they are, so notes
 * starts as "" but can still become null.
 */
package it.h3g.areaclienti3.ussdservices;

import android.os.Parcel;
import android.os.Parcelable;

public class ContactService implements Parcelable, UssdService {

    public final static Parcelable.Creator<ContactService> CREATOR = new ContactServiceCreator();

    private String firstName;
    private String lastName;
    private String number;
    private String email;
    /**
     * Defaults to empty, but the setters and the Parcel constructor may store null.
     */
    private String notes = "";

    public ContactService() {
    }

    /**
     * Reads in the same order writeToParcel writes: first name, last name, number, email, notes.
     */
    public ContactService(Parcel in) {
        this();
        setFirstName(in.readString());
        setLastName(in.readString());
        setNumber(in.readString());
        setEmail(in.readString());
        setNotes(in.readString());
    }

    public ContactService(ContactService parent) {
        this();
        // getTitle and getDescription return the first and last name, so the copy matches field by
        // field.
        setFirstName(parent.getTitle());
        setLastName(parent.getDescription());
        setNumber(parent.getNumber());
        setEmail(parent.getEmail());
        setNotes(parent.getNotes());
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    @Override
    public String getTitle() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    @Override
    public String getDescription() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getNotes() {
        return notes;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    @Override
    public int getType() {
        return 1;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Nulls are written as they are; Parcel.writeString accepts null and readString returns it
     * back.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(firstName);
        dest.writeString(lastName);
        dest.writeString(number);
        dest.writeString(email);
        dest.writeString(notes);
    }

    /**
     * Only the email gets placeholders replaced; names, number and notes stay as given.
     */
    @Override
    public void setLabels(String searchLabel, String replaceLabel) {
        if(this.email != null)
            this.email = email.replace(searchLabel, replaceLabel);
    }

    /**
     * Returns a copy, so setLabels on it leaves this instance unchanged.
     */
    @Override
    public UssdService getParent() {
        return new ContactService(this);
    }
}
