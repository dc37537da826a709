/*
 * Groups what the troubleshooting response carries: a title, a list of ServiceOption entries and a
 * list of TroubleShootingItem entries, each list read from its own key. Either list is null when
 * its key is absent.
 */
package it.h3g.areaclienti3.widget.troubleshooting;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class TroubleShootingGroup implements Serializable {

    @Expose
    @SerializedName("options")
    private List<ServiceOption> options;

    @Expose
    @SerializedName("title")
    private String title;

    @Expose
    @SerializedName("troubleShooting")
    private List<TroubleShootingItem> troubleShooting;

    public List<ServiceOption> getOptions() {
        return options;
    }

    public String getTitle() {
        return title;
    }

    public List<TroubleShootingItem> getTroubleShooting() {
        return troubleShooting;
    }
}
