/*
 * One titled auto-recharge section with its amounts under "autoricaricaSum" and its traffic
 * entries under "traffic".
 */
package it.h3g.areaclienti3.widget.autoricarica;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class AutoRechargeSection implements Serializable {

    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("title")
    private String title;

    /**
     * Both lists start empty, so a missing key gives an empty list rather than null, though an
     * explicit JSON null still replaces it; the getters return these same list objects, so callers
     * that edit them change this section.
     */
    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("autoricaricaSum")
    private List<AutoRechargeAmount> sums = new ArrayList<>();

    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("traffic")
    private List<TrafficAmount> traffic = new ArrayList<>();

    // GETTERS

    public List<AutoRechargeAmount> getSums() {
        return sums;
    }

    public String getTitle() {
        return title;
    }

    public List<TrafficAmount> getTraffic() {
        return traffic;
    }
}
