/*
 * One banner as sent by the server: title, text, image path, icon type, an action string and the
 * texts of its close and action buttons, mapped from JSON and read through getters. Nothing here
 * interprets type, iconType or action; they are handed on as raw strings, and the object offers no
 * setters once filled.
 */
package it.h3g.areaclienti3.widget.banner;

import java.io.Serializable;

public class BannerEvent implements Serializable {
    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("type")
    private String type;

    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("iconType")
    private String iconType;

    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("title")
    private String title;

    /**
     * Bound to the JSON key "idBanner", not "bannerId"; the Java field can be renamed freely, but
     * changing the annotation stops the key from matching.
     */
    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("idBanner")
    private String bannerId;

    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("text")
    private String text;

    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("imagePath")
    private String imagePath;

    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("action")
    private String action;

    /**
     * Primitive boolean bound to "isCloseable": when the key is missing it stays false, so
     * isCloseable() returns false unless the server sends true.
     */
    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("isCloseable")
    private boolean closeable;

    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("buttonCloseText")
    private String closeButtonText;

    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("buttonActionText")
    private String actionButtonText;

    // GETTERS

    public String getType() {
        return type;
    }

    public String getIconType() {
        return iconType;
    }

    public String getTitle() {
        return title;
    }

    public String getBannerId() {
        return bannerId;
    }

    public String getText() {
        return text;
    }

    public String getImagePath() {
        return imagePath;
    }

    public String getAction() {
        return action;
    }

    public boolean isCloseable() {
        return this.closeable;
    }

    public String getCloseButtonText() {
        return closeButtonText;
    }

    public String getActionButtonText() {
        return actionButtonText;
    }
}
