/*
 * Expanded credit breakdown: a text plus a list of CreditEntry rows under "credits"; the list is
 * null, not empty, when the key is missing.
 */
package it.h3g.areaclienti3.widget.credit;

import java.io.Serializable;
import java.util.List;

public class CreditDetail implements Serializable {

    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("text")
    private String text;

    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("credits")
    private List<CreditEntry> credits;

    // GETTERS

    public String getText() {
        return text;
    }

    public List<CreditEntry> getCredits() {
        return credits;
    }

}
