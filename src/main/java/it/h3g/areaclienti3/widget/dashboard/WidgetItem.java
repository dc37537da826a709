/*
 * Describes one dashboard widget entry from the profile's widgets list: a title, a key and an
 * instance id, all strings that stay null when the JSON omits them.
 */
package it.h3g.areaclienti3.widget.dashboard;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class WidgetItem implements Serializable {

    @Expose
    @SerializedName("title")
    private String title;

    @Expose
    @SerializedName("key")
    private String key;

    @Expose
    @SerializedName("widgetInstanceId")
    private String widgetInstanceId;

    public String getTitle() {
        return title;
    }

    public String getKey() {
        return key;
    }

    public String getWidgetInstanceId() {
        return widgetInstanceId;
    }
}
