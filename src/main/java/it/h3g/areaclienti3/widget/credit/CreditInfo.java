/*
 * Credit card payload: headline title and text, a text color, the recharge button label,
 * expiring-credit texts, an auto-recharge text, the nested CreditDetail breakdown and the type and
 * action strings, all deserialized from JSON and read through getters. CreditResponse carries one
 * of these under its "response" key.
 */
package it.h3g.areaclienti3.widget.credit;

import java.io.Serializable;

public class CreditInfo implements Serializable {
    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("title")
    private String title;

    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("text")
    private String text;

    /**
     * Bound to the lowercase key "textcolor"; Gson matches keys case-sensitively, so a key written
     * "textColor" would not match and would leave this null. The color stays a raw string.
     */
    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("textcolor")
    private String textColor;

    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("rechargebuttontext")
    private String rechargeButtonText;

    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("expiringtext")
    private String expiringText;

    /**
     * Bound to its own key "expiringtext_p1" and kept apart from expiringText; nothing here joins
     * the two, so whoever displays them decides how they combine.
     */
    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("expiringtext_p1")
    private String expiringTextPart1;

    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("autorechargetext")
    private String autoRechargeText;

    /**
     * Nested object under "creditdetail"; it is null when absent, so callers of getCreditDetail()
     * must check it before reading its credits list.
     */
    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("creditdetail")
    private CreditDetail creditDetail;

    /**
     * Kind of card reported to analytics for recharge events, and the recharge action when the
     * card offers one.
     */
    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("type")
    private String type;

    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("action")
    private String action;

    // GETTERS

    public String getTitle() {
        return title;
    }

    public String getText() {
        return text;
    }

    public String getTextColor() {
        return textColor;
    }

    public String getRechargeButtonText() {
        return rechargeButtonText;
    }

    public String getExpiringText() {
        return expiringText;
    }

    public String getExpiringTextPart1() {
        return expiringTextPart1;
    }

    public String getAutoRechargeText() {
        return autoRechargeText;
    }

    public CreditDetail getCreditDetail() {
        return creditDetail;
    }

    public String getType() {
        return type;
    }

    public String getAction() {
        return action;
    }
}
