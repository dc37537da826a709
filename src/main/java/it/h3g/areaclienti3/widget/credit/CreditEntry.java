/*
 * One row of the credit breakdown with a title, a subtitle and a text, each mapped from its
 * same-named JSON key and null when that key is absent. The class offers no setters, so it is
 * read-only once deserialized.
 */
package it.h3g.areaclienti3.widget.credit;

import java.io.Serializable;

public class CreditEntry implements Serializable {

    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("title")
    private String title;

    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("text")
    private String text;

    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("subtitle")
    private String subtitle;

    // GETTERS

    public String getTitle() {
        return title;
    }

    public String getText() {
        return text;
    }

    public String getSubtitle() {
        return subtitle;
    }

}
