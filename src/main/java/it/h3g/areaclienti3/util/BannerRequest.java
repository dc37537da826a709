/*
 * Holds the four string identifiers of a banner event and turns them into the JSON object that
 * BannerReporter posts. The constructor fills the fields through the setters.
 */
package it.h3g.areaclienti3.util;

import org.json.JSONException;
import org.json.JSONObject;

public class BannerRequest {
    private String msisdn;
    private String idHomeValore;
    private String portfolioId;
    private String idBanner;


    public BannerRequest(String msisdn, String idHomeValore, String portfolioId, String idBanner) {
        this.setMsisdn(msisdn);
        this.setIdHomeValore(idHomeValore);
        this.setPortfolioId(portfolioId);
        this.setIdBanner(idBanner);
    }


    public String getIdHomeValore() {
        return idHomeValore;
    }


    public void setIdHomeValore(String idHomeValore) {
        this.idHomeValore = idHomeValore;
    }


    public String getPortfolioId() {
        return portfolioId;
    }


    public void setPortfolioId(String portfolioId) {
        this.portfolioId = portfolioId;
    }


    public String getIdBanner() {
        return idBanner;
    }


    public void setIdBanner(String idBanner) {
        this.idBanner = idBanner;
    }


    public String getMsisdn() {
        return msisdn;
    }


    public void setMsisdn(String msisdn) {
        this.msisdn = msisdn;
    }

    /**
     * Builds a new object on each call, using the four fixed keys msisdn, idHomeValore,
     * portfolioId and idBanner. With org.json, putting a null value removes the key instead, so
     * null fields are absent from the output rather than sent as JSON null.
     */
    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            json.put("msisdn", this.getMsisdn());
            json.put("idHomeValore", this.getIdHomeValore());
            json.put("portfolioId", this.getPortfolioId());
            json.put("idBanner", this.getIdBanner());
        } catch (JSONException e) {

            // On a JSONException the stack trace is printed and the partly filled object is still
            // returned.
            e.printStackTrace();

        }

        return json;

    }
}
