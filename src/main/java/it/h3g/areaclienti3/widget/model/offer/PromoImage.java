/*
 * Gson model of the commercial push banner in an offer: a link, horizontal and vertical image
 * references, and a full-width flag.
 */
package it.h3g.areaclienti3.widget.model.offer;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PromoImage implements Serializable
{
	@SerializedName("link")
	@Expose
	private String link;

	@SerializedName("imageHor")
	@Expose
	private String horizontalImage;

	@SerializedName("imageVer")
	@Expose
	private String verticalImage;

	/**
	 * Reads false when the key is absent, the same as an explicit false in the JSON.
	 */
	@SerializedName("forceFullWidth")
	@Expose
	private boolean forceFullWidth;

	public String getLink()
	{
		return link;
	}

	public String getHorizontalImage()
	{
		return horizontalImage;
	}

	public String getVerticalImage()
	{
		return verticalImage;
	}

	public boolean isForceFullWidth()
	{
		return forceFullWidth;
	}
}
