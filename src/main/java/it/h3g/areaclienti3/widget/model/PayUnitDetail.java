/*
 * One label/value row in a DataOffer's "payUnitDetails" list; both fields stay strings and each is
 * null when its key is missing.
 */
package it.h3g.areaclienti3.widget.model;

import java.io.Serializable;

public class PayUnitDetail implements Serializable {

    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("label")
    private String label;

    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("value")
    private String value;

    // GETTERS

    public String getLabel() {
        return label;
    }

    public String getValue() {
        return value;
    }
}
