/*
 * Gson model for the home payload. The "linkHomeProdotti" object maps to PromoLinks and
 * "treBrandBean" maps to TreBrand, and each carries a link and a banner string.
 */
package it.h3g.areaclienti3.widget.home;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class HomeContent implements Serializable {
    @Expose
    @SerializedName("linkHomeProdotti")
    private PromoLinks homeProductsLink;

    @Expose
    @SerializedName("treBrandBean")
    private TreBrand treBrand;

    public PromoLinks getHomeProductsLink() {
        return homeProductsLink;
    }

    public TreBrand getTreBrand() {
        return treBrand;
    }
}
