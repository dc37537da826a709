/*
 * One troubleshooting entry read from JSON, with an id, a description and a URL, all plain strings
 * left null when missing. Its id key is spelled "idTroubleshooting" with a lowercase s, unlike the
 * key ServiceOption reads.
 */
package it.h3g.areaclienti3.widget.troubleshooting;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class TroubleShootingItem implements Serializable {

    @Expose
    @SerializedName("urlTroubleShooting")
    private String urlTroubleShooting;

    @Expose
    @SerializedName("idTroubleshooting")
    private String idTroubleshooting;

    @Expose
    @SerializedName("description")
    private String description;

    public String getUrlTroubleShooting() {
        return urlTroubleShooting;
    }

    public String getIdTroubleshooting() {
        return idTroubleshooting;
    }

    public String getDescription() {
        return description;
    }
}
