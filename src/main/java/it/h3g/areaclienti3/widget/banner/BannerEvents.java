/*
 * Wraps the banner list found under "bannerEventi" together with a "customStatus" string.
 */
package it.h3g.areaclienti3.widget.banner;

import java.io.Serializable;
import java.util.List;

public class BannerEvents implements Serializable {

    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("customStatus")
    private String customStatus;

    /**
     * No initializer, so getEvents() returns null rather than an empty list when the key is
     * absent.
     */
    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("bannerEventi")
    private List<BannerEvent> events;

    // GETTERS

    public List<BannerEvent> getEvents() {
        return events;
    }

    public String getCustomStatus() {
        return customStatus;
    }

}
