/*
 * Gson model of one push banner: link, image, title, banner text, and the colours for text and
 * icon. All are strings set only by deserialization.
 */
package it.h3g.areaclienti3.widget.model.push;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class BannerContent implements Serializable
{
	@SerializedName("link")
	@Expose
	private String link;
	@SerializedName("image")
	@Expose
	private String image;
	@SerializedName("textColor")
	@Expose
	private String textColor;
	/**
	 * The JSON key is "textBanner" while the getter is getBannerText(); renaming the field alone
	 * leaves the mapping intact.
	 */
	@SerializedName("textBanner")
	@Expose
	private String bannerText;
	@SerializedName("iconColor")
	@Expose
	private String iconColor;
	@SerializedName("title")
	@Expose
	private String title;


	public String getTitle()
	{
		return title;
	}

	public String getIconColor()
	{
		return iconColor;
	}

	public String getLink()
	{
		return link;
	}

	public String getImage()
	{
		return image;
	}

	public String getTextColor()
	{
		return textColor;
	}

	public String getBannerText()
	{
		return bannerText;
	}
}
