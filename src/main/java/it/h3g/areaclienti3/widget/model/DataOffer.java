/*
 * Usage figures for one data offer as sent by the server: labels, icons, a color, a percentage,
 * duration texts, flags for unlimited, pay-unit and shared-threshold offers, and a list of
 * PayUnitDetail label/value rows. Gson fills each field from the JSON key named in its annotation,
 * and the getters return the fields unchanged, so no value is computed in this class.
 */
package it.h3g.areaclienti3.widget.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class DataOffer implements Serializable {

    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("shortdescription")
    private String shortDescription;

    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("labelFuUtilizzata")
    private String usedLabel;

    /**
     * Primitive int: a missing key leaves it at 0, and nothing ties this count to the size of
     * payUnitDetails.
     */
    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("payUnitNumber")
    private int payUnitNumber;

    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("icon")
    private String icon;

    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("icon2")
    private String secondIcon;

    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("coloreFuUtilizzata")
    private String usedColor;

    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("labelFuTotale")
    private String totalLabel;

    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("labelFuDaVisualizzare")
    private String displayLabel;

    /**
     * Primitive booleans default to false, so a missing "fuUnlimited", "payUnit" or
     * "sogliaCondivisa" key makes isUnlimited(), isPayUnit() or isSharedThreshold() return false.
     */
    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("fuUnlimited")
    private boolean unlimited;

    /**
     * A whole number with no range check: 42 or "42" is accepted, a value such as 42.5 fails to
     * parse into this int, and a missing key leaves 0.
     */
    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("percentageAmount")
    private int percentageAmount;

    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("durata")
    private String duration;

    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("descriptionDetail")
    private String detailDescription;

    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("payUnit")
    private boolean payUnit;

    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("labelDurataSoglie")
    private String durationThresholdLabel;

    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("sogliaCondivisa")
    private boolean sharedThreshold;

    /**
     * Starts empty, so a missing key gives an empty list; getPayUnitDetails() returns this same
     * list, so callers that change it change this offer.
     */
    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("payUnitDetails")
    private List<PayUnitDetail> payUnitDetails = new ArrayList();

    public String getShortDescription() {
        return this.shortDescription;
    }

    public String getUsedLabel() {
        return this.usedLabel;
    }

    public int getPayUnitNumber() {
        return this.payUnitNumber;
    }

    public String getIcon() {
        return this.icon;
    }

    public String getSecondIcon() {
        return this.secondIcon;
    }

    public String getUsedColor() {
        return this.usedColor;
    }

    public String getTotalLabel() {
        return this.totalLabel;
    }

    public String getDisplayLabel() {
        return this.displayLabel;
    }

    public boolean isUnlimited() {
        return this.unlimited;
    }

    public int getPercentageAmount() {
        return this.percentageAmount;
    }

    public String getDuration() {
        return this.duration;
    }

    public String getDetailDescription() {
        return this.detailDescription;
    }

    public boolean isPayUnit() {
        return this.payUnit;
    }

    public String getDurationThresholdLabel() {
        return this.durationThresholdLabel;
    }

    public boolean isSharedThreshold() {
        return this.sharedThreshold;
    }

    public List<PayUnitDetail> getPayUnitDetails() {
        return this.payUnitDetails;
    }
}
