/*
 * Gson model of the banner stored under "grandeCinema3" in a PaybackSection: banner, label, action
 * and text colour strings plus an association flag.
 */
package it.h3g.areaclienti3.widget.model.payback;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PaybackBanner implements Serializable
{
	@SerializedName("banner")
	@Expose
	private String banner;
	@SerializedName("label")
	@Expose
	private String label;
	/**
	 * The JSON key is "associate"; when it is absent the flag reads false.
	 */
	@SerializedName("associate")
	@Expose
	private boolean associated;
	@SerializedName("action")
	@Expose
	private String action;
	@SerializedName("textColor")
	@Expose
	private String textColor;

	public String getTextColor()
	{
		return textColor;
	}

	public String getAction()
	{
		return action;
	}

	public String getBanner()
	{
		return banner;
	}

	public String getLabel()
	{
		return label;
	}

	public boolean isAssociated()
	{
		return associated;
	}
}
