/*
 * Serializable model of an offer. Setters store raw text, and the text getters decode HTML
 * entities on each read through Utils.decodeHtmlEntities. The id is returned exactly as stored.
 */
package it.h3g.areaclienti3.data;

import it.h3g.areaclienti3.util.Utils;

import java.io.Serializable;

public class ProductOffer implements Serializable {

    /**
     * Fields hold the strings exactly as set; only the getters transform them.
     */
    private String id = null;
    private String title = null;
    private String description = null;
    private String price = null;
    private String currency = null;
    private String period = null;
    private String unit = null;
    private String imageUrl = null;
    private String link = null;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        // Decoding happens on read, so the field keeps the encoded text and each call decodes it
        // again; the result can differ from the string passed to the setter.
        return Utils.decodeHtmlEntities(title);
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return Utils.decodeHtmlEntities(description);
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getPrice() {
        return Utils.decodeHtmlEntities(price);
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getCurrency() {
        return Utils.decodeHtmlEntities(currency);
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public String getPeriod() {
        return Utils.decodeHtmlEntities(period);
    }

    public void setPeriod(String period) {
        this.period = period;
    }

    public String getUnit() {
        return Utils.decodeHtmlEntities(unit);
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setLink(String link) {
        this.link = link;
    }


	// The offer's body text is its description.
	public String getBody() {
		return getDescription();
	}
}
