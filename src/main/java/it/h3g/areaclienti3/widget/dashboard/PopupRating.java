/*
 * Holds three settings of a rating popup read from JSON: one on/off flag and two integer triggers,
 * all primitives.
 */
package it.h3g.areaclienti3.widget.dashboard;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PopupRating implements Serializable {

    @Expose
    @SerializedName("active")
    private boolean active;

    /**
     * Primitive int, so a missing key or a JSON null leaves it at 0 rather than null;
     * firstShowTrigger behaves the same.
     */
    @Expose
    @SerializedName("nextShowTrigger")
    private int nextShowTrigger;

    @Expose
    @SerializedName("firstShowTrigger")
    private int firstShowTrigger;

    public boolean getActive() {
        return active;
    }

    public int getNextShowTrigger() {
        return nextShowTrigger;
    }

    public int getFirstShowTrigger() {
        return firstShowTrigger;
    }
}
