/*
 * Carries a link and a label read from the JSON keys of the same names; either field stays null
 * when its key is absent.
 */
package it.h3g.areaclienti3.widget.dashboard;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class BannerLink implements Serializable {

    @Expose
    @SerializedName("link")
    private String link;

    @Expose
    @SerializedName("label")
    private String label;

    public String getLink() { return link; }

    public String getLabel() {
        return label;
    }
}
