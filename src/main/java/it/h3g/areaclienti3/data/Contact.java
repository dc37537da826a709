/*
 * Serializable holder for one contact entry: value, label, status, kind and code, each set one by
 * one after construction. The label is not stored as given but passed through ImagePathResolver,
 * together with a default label read from string resources when the object is built.
 */
package it.h3g.areaclienti3.data;

import android.content.Context;

import it.h3g.areaclienti3.R;
import it.h3g.areaclienti3.util.ImagePathResolver;

import java.io.Serializable;

public class Contact implements Serializable {

    private String value;
    private String label;
    private String status;
    private String kind;
    private String code;
    private String defaultLabel;






    public Contact(Context context) {

        // Filled once here, so setLabel can use it without a Context; nothing changes it
        // afterwards.
        defaultLabel =  context.getString(R.string.default_label);
    }
    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {


        // Stores what replaceFileName returns for the raw label and the path resolved from the
        // default label and the raw label, so getLabel may differ from the text passed in.
        this.label = ImagePathResolver.replaceFileName(label, ImagePathResolver.resolveImagePath(defaultLabel, label));
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getKind() {
        return kind;
    }

    public void setKind(String kind) {
        this.kind = kind;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
