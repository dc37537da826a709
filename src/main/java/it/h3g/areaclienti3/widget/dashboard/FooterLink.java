/*
 * One link and label pair read from JSON, used for the "opzioni" list in ServiceOptions; fields
 * are null when keys are missing.
 */
package it.h3g.areaclienti3.widget.dashboard;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class FooterLink implements Serializable {

    @Expose
    @SerializedName("link")
    private String link;

    @Expose
    @SerializedName("label")
    private String label;

    public String getLink() {
        return link;
    }

    public String getLabel() {
        return label;
    }
}
