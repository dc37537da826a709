/*
 * Wraps a single EditableLink read from the "cadeaux" key; getCadeaux returns null when the JSON
 * lacks it.
 */
package it.h3g.areaclienti3.widget.dashboard;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class GiftWrapper implements Serializable {

    @Expose
    @SerializedName("cadeaux")
    private EditableLink cadeaux;

    public EditableLink getCadeaux() {
        return cadeaux;
    }
}
