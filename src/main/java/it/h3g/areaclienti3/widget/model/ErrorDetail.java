/*
 * Error part of a reply, read from "errorMessage" and "errorCode". The code is kept as a string,
 * so any check against it is a text comparison, and the setters let code build an error directly.
 */
package it.h3g.areaclienti3.widget.model;

import java.io.Serializable;

public class ErrorDetail implements Serializable {
    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("errorMessage")
    private String message;

    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("errorCode")
    private String code;

    public String getMessage() {
        return this.message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getCode() {
        return this.code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
