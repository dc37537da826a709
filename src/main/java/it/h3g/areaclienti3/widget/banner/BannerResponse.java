/*
 * Top-level banner reply: BaseResponse's success, error and hide fields plus the banner payload
 * under "response", which is null when that key is missing.
 */
package it.h3g.areaclienti3.widget.banner;

import it.h3g.areaclienti3.widget.model.BaseResponse;

import java.io.Serializable;

public class BannerResponse extends BaseResponse implements Serializable {
    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("response")
    private BannerEvents response;

    public BannerEvents getResponse() {
        return response;
    }

}
