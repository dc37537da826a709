/*
 * One label/value pair of an auto-recharge amount, filled from the JSON keys "label" and "value"
 * and read through getters; each stays null when its key is missing.
 */
package it.h3g.areaclienti3.widget.autoricarica;

import java.io.Serializable;

public class AutoRechargeAmount implements Serializable {

    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("label")
    private String label;

    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("value")
    private String value;

    public String getLabel() {
        return label;
    }

    public String getValue() {
        return value;
    }
}
