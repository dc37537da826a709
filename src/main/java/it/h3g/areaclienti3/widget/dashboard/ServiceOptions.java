/*
 * Groups six lists of links read from JSON, each under its own key and each with its own element
 * type, though every one of those types carries just a link and a label. A key missing from the
 * JSON leaves its list null, not empty, so callers must check before iterating. Getters hand back
 * the parsed list itself.
 */
package it.h3g.areaclienti3.widget.dashboard;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ServiceOptions implements Serializable {

    @Expose
    @SerializedName("opzioni")
    private List<FooterLink> opzioni;

    @Expose
    @SerializedName("offerta")
    private List<BannerLink> offerta;

    @Expose
    @SerializedName("autoricarica")
    private List<ActionLink> autoricarica;

    @Expose
    @SerializedName("opzioniAttive")
    private List<MenuLink> opzioniAttive;

    @Expose
    @SerializedName("opzioniAttivabili")
    private List<HelpLink> opzioniAttivabili;

    @Expose
    @SerializedName("serviziAbbonamento")
    private List<ServiceLink> serviziAbbonamento;

    public List<FooterLink> getOpzioni() {
        return opzioni;
    }

    public List<BannerLink> getOfferta() {
        return offerta;
    }

    public List<ActionLink> getAutoricarica() {
        return autoricarica;
    }

    public List<MenuLink> getOpzioniAttive() {
        return opzioniAttive;
    }

    public List<HelpLink> getOpzioniAttivabili() {
        return opzioniAttivabili;
    }

    public List<ServiceLink> getServiziAbbonamento() {
        return serviziAbbonamento;
    }
}
