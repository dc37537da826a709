/*
 * Payload of an auto-recharge reply: display strings for colors, label, title and credit, plus the
 * nested object under "autoricaricaDetail", all deserialized by Gson and exposed only through
 * getters. Colors and credit arrive as plain strings and are neither parsed nor checked here, so
 * any format conversion is left to the caller.
 */
package it.h3g.areaclienti3.widget.autoricarica;

import java.io.Serializable;

public class AutoRechargeDetail implements Serializable {
    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("textcolor")
    private String textColor;

    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("bordercolor")
    private String borderColor;

    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("circlecolor")
    private String circleColor;

    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("label")
    private String label;

    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("title")
    private String title;

    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("credit")
    private String credit;

    /**
     * Nested JSON object under "autoricaricaDetail"; it is null when the key is absent, so
     * getDetail() can return null before any section list is reached.
     */
    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("autoricaricaDetail")
    private AutoRechargeInfo detail;

    // GETTERS

    public String getTextColor() {
        return textColor;
    }

    public String getBorderColor() {
        return borderColor;
    }

    public String getCircleColor() {
        return circleColor;
    }

    public String getLabel() {
        return label;
    }

    public String getTitle() {
        return title;
    }

    public String getCredit() {
        return credit;
    }

    public AutoRechargeInfo getDetail() {
        return detail;
    }
}
