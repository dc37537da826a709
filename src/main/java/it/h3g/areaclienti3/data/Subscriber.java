/*
 * Serializable holder for one subscriber line: number, label, status, type and a selection flag.
 * As in Contact, the label is stored after passing through ImagePathResolver with a default label
 * read from string resources in the constructor, so a Context is needed to build one.
 */
package it.h3g.areaclienti3.data;

import android.content.Context;

import it.h3g.areaclienti3.R;
import it.h3g.areaclienti3.util.ImagePathResolver;

import java.io.Serializable;

public class Subscriber implements Serializable {

    private String number = null;
    private String label = null;
    private String status = null;
    private String type = null;

    private boolean selected = false;

    private String defaultLabel;

    public Subscriber(Context context) {
        defaultLabel = context.getString(R.string.default_label);
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        // Stores the resolved value, so getLabel may differ from the text passed in.
        this.label = ImagePathResolver.replaceFileName(label, ImagePathResolver.resolveImagePath(defaultLabel, label));
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

}
