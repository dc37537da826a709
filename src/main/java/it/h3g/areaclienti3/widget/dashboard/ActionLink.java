/*
 * Holds one link and its label as read from JSON by Gson; both are plain strings under the keys
 * "link" and "label", with no setters.
 */
package it.h3g.areaclienti3.widget.dashboard;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ActionLink implements Serializable {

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
