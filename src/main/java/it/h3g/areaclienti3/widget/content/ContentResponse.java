/*
 * Gson response wrapper that adds the JSON "response" object, parsed as ContentLinks, to the
 * fields inherited from BaseResponse.
 */
package it.h3g.areaclienti3.widget.content;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import it.h3g.areaclienti3.widget.model.BaseResponse;

import java.io.Serializable;

public class ContentResponse extends BaseResponse implements Serializable {
    @Expose
    @SerializedName("response")
    private ContentLinks response;

    public ContentLinks getResponse() {
        return response;
    }
}
