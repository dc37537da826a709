/*
 * Middle layer between OfferResponse and OfferData that pairs the offer from the "offer" key with
 * a separate title string; either one may be null.
 */
package it.h3g.areaclienti3.widget.model.offer;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class OfferWrapper implements Serializable
{
	@SerializedName("offer")
	@Expose
	private OfferData offer;

	@SerializedName("title")
	@Expose
	private String title;

	public OfferData getOffer()
	{
		return offer;
	}

	public String getTitle()
	{
		return title;
	}
}
