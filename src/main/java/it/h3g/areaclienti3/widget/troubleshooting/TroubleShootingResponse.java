/*
 * Adds to BaseResponse the TroubleShootingGroup found under the "response" key; getResponse is
 * null when that key is missing or null.
 */
package it.h3g.areaclienti3.widget.troubleshooting;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import it.h3g.areaclienti3.widget.model.BaseResponse;

import java.io.Serializable;

public class TroubleShootingResponse extends BaseResponse implements Serializable {

    @Expose
    @SerializedName("response")
    private TroubleShootingGroup response;

    public TroubleShootingGroup getResponse() {
        return response;
    }
}
