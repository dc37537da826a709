/*
 * Gson model of one row in the offer's "tariffazione" list: subtitle, direction, icon with its
 * colour, value and description. Each is a string that stays null when its key is absent.
 */
package it.h3g.areaclienti3.widget.model.offer;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class TariffItem implements Serializable
{
	@SerializedName("subTitle")
	@Expose
	private String subTitle;

	@SerializedName("direttrice")
	@Expose
	private String direction;

	@SerializedName("icon")
	@Expose
	private String icon;

	@SerializedName("iconColor")
	@Expose
	private String iconColor;

	@SerializedName("value")
	@Expose
	private String value;

	/**
	 * Gson matches the key letter for letter, so this field fills only from a key spelled exactly
	 * as written here.
	 */
	@SerializedName("desctiption")
	@Expose
	private String description;

	public String getSubTitle()
	{
		return subTitle;
	}

	public String getDirection()
	{
		return direction;
	}

	public String getIcon()
	{
		return icon;
	}

	public String getIconColor()
	{
		return iconColor;
	}

	public String getValue()
	{
		return value;
	}

	public String getDescription()
	{
		return description;
	}
}
