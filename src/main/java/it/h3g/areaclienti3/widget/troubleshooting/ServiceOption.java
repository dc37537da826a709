/*
 * Models one option from the troubleshooting response, with visibility and suspension flags,
 * names, a landing link, two activation-mode strings and a list of DataOffer thresholds. Gson
 * builds it through the no-argument constructor, so field initializers run first.
 */
package it.h3g.areaclienti3.widget.troubleshooting;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import it.h3g.areaclienti3.widget.model.DataOffer;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ServiceOption implements Serializable {

    @Expose
    @SerializedName("visible")
    private boolean visible;

    @Expose
    @SerializedName("optionCode")
    private String optionCode;

    @Expose
    @SerializedName("optionName")
    private String optionName;

    @Expose
    @SerializedName("suspended")
    private boolean suspended;

    @Expose
    @SerializedName("linkLanding")
    private String linkLanding;

    /**
     * The JSON key here is "idTroubleShooting" with a capital S, while TroubleShootingItem reads
     * "idTroubleshooting"; Gson matches keys by exact case, so each spelling must match what the
     * server sends.
     */
    @Expose
    @SerializedName("idTroubleShooting")
    private String idTroubleShooting;

    @Expose
    @SerializedName("valueModAttivazione")
    private String valueModAttivazione;

    @Expose
    @SerializedName("labelModAttivazione")
    private String labelModAttivazione;

    /**
     * Starts as an empty list, so a response without this key still yields a list to iterate; an
     * explicit JSON null overwrites it with null.
     */
    @Expose
    @SerializedName("thresholds")
    private List<DataOffer> thresholds = new ArrayList<>();

    public List<DataOffer> getThresholds() {
        return thresholds;
    }

    public boolean getVisible() {
        return visible;
    }

    public String getOptionCode() { return optionCode; }

    public String getOptionName() {
        return optionName;
    }

    public boolean getSuspended() {
        return suspended;
    }

    public String getLinkLanding() {
        return linkLanding;
    }

    public String getIdTroubleShooting() {
        return idTroubleShooting;
    }

    public String getValueModAttivazione() {
        return valueModAttivazione;
    }

    public String getLabelModAttivazione() {
        return labelModAttivazione;
    }
}
