/*
 * Top-level credit reply pairing BaseResponse's status fields with the CreditInfo payload under
 * "response", which is null when that key is absent.
 */
package it.h3g.areaclienti3.widget.credit;

import it.h3g.areaclienti3.widget.model.BaseResponse;

import java.io.Serializable;

public class CreditResponse extends BaseResponse implements Serializable {
    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("response")
    private CreditInfo response;

    public CreditInfo getResponse() {
        return response;
    }
}
