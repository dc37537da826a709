/*
 * A traffic label/value pair read from JSON; the value stays a string, so any numeric use needs
 * parsing by the caller, and each field is null when its key is missing.
 */
package it.h3g.areaclienti3.widget.autoricarica;

import java.io.Serializable;

public class TrafficAmount implements Serializable {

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
