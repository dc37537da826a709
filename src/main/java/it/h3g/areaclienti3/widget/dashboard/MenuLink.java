/*
 * Link and label strings from JSON, forming the elements of the "opzioniAttive" list in
 * ServiceOptions; absent keys leave null.
 */
package it.h3g.areaclienti3.widget.dashboard;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class MenuLink implements Serializable {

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
