/*
 * Gson model for one link and one banner string, read from the JSON keys "link" and "banner". It
 * has no setters, so only deserialization fills them.
 */
package it.h3g.areaclienti3.widget.content;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ContentLinks implements Serializable {
    @Expose
    @SerializedName("link")
    private String link;

    @Expose
    @SerializedName("banner")
    private String banner;

    public String getLink() {
        return link;
    }

    public String getBanner() {
        return banner;
    }
}
