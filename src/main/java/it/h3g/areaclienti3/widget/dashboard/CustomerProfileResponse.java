/*
 * Adds to BaseResponse a CustomerProfile parsed from the "response" key; getResponse returns null
 * if the JSON has no such key.
 */
package it.h3g.areaclienti3.widget.dashboard;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import it.h3g.areaclienti3.widget.model.BaseResponse;

import java.io.Serializable;

public class CustomerProfileResponse extends BaseResponse implements Serializable {

    @Expose
    @SerializedName("response")
    private CustomerProfile response;

    public CustomerProfile getResponse() {
        return response;
    }
}
