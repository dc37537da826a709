/*
 * Status fields shared by the auto-recharge, banner and credit replies: a success flag, an
 * optional ErrorDetail and a hide flag, each mapped from JSON and also settable directly.
 */
package it.h3g.areaclienti3.widget.model;

import java.io.Serializable;

public class BaseResponse implements Serializable {

    /**
     * Both flags start false, so a reply that lacks "success" or "hide" reads as unsuccessful and
     * not hidden.
     */
    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("success")
    private boolean success = false;

    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("error")
    public ErrorDetail error;

    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("hide")
    private boolean hide = false;

    public boolean isHidden() {
        return hide;
    }

    public void setHidden(boolean hide) {
        this.hide = hide;
    }

    public ErrorDetail getError() {
        return this.error;
    }

    public void setError(ErrorDetail error) {
        this.error = error;
    }

    public boolean isSuccess() {
        return this.success;
    }

    /**
     * Takes a boxed Boolean and unboxes it; passing null throws NullPointerException.
     */
    public void setSuccess(Boolean success) {
        this.success = success.booleanValue();
    }

}
