/*
 * Holds a description and the list of auto-recharge sections found under the JSON key
 * "autoricarica".
 */
package it.h3g.areaclienti3.widget.autoricarica;

import java.io.Serializable;
import java.util.List;

public class AutoRechargeInfo implements Serializable {
    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("description")
    private String description;

    /**
     * Unlike the lists in AutoRechargeSection, this one has no initializer, so it is null rather
     * than empty when the key is missing.
     */
    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("autoricarica")
    private List<AutoRechargeSection> autoRecharges;

    // GETTERS

    public String getDescription() {
        return description;
    }

    public List<AutoRechargeSection> getAutoRecharges() {
        return autoRecharges;
    }

}
