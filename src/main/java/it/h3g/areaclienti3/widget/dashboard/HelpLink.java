/*
 * Link and label strings read from JSON, used as the elements of the "opzioniAttivabili" list;
 * each is null when absent.
 */
package it.h3g.areaclienti3.widget.dashboard;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class HelpLink implements Serializable {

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
