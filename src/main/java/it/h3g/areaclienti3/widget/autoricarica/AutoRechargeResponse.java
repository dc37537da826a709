/*
 * Top-level auto-recharge reply: the success, error and hide fields inherited from BaseResponse
 * plus the payload under the "response" key, which is null when that key is absent.
 */
package it.h3g.areaclienti3.widget.autoricarica;

import it.h3g.areaclienti3.widget.model.BaseResponse;

import java.io.Serializable;

public class AutoRechargeResponse extends BaseResponse implements Serializable {

    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("response")
    private AutoRechargeDetail response;

    public AutoRechargeDetail getResponse() {
        return response;
    }
}
