/*
 * Gson response wrapper whose "response" object is parsed as HomeContent, alongside the fields
 * inherited from BaseResponse.
 */
package it.h3g.areaclienti3.widget.home;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import it.h3g.areaclienti3.widget.model.BaseResponse;

import java.io.Serializable;

public class HomeResponse extends BaseResponse implements Serializable {

    @Expose
    @SerializedName("response")
    private HomeContent response;

    public HomeContent getResponse() {
        return response;
    }
}
