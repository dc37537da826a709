/*
 * Gson-bound link and label pair that, unlike the other link types here, also has setters, so code
 * holding an instance can change either value after parsing.
 */
package it.h3g.areaclienti3.widget.dashboard;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class EditableLink implements Serializable {

    @Expose
    @SerializedName("link")
    private String link;

    @Expose
    @SerializedName("label")
    private String label;

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }
}
