/*
 * Gson model of the card stored under "payback" in a PaybackSection. It has the same banner fields
 * as PaybackBanner plus a card number, a number label and points, all read-only after
 * deserialization.
 */
package it.h3g.areaclienti3.widget.model.payback;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PaybackCard implements Serializable{

	@SerializedName("banner")
	@Expose
	private String banner;
	@SerializedName("label")
	@Expose
	private String label;
	@SerializedName("cardNumber")
	@Expose
	private String cardNumber;
	@SerializedName("associate")
	@Expose
	private boolean associated;
	/**
	 * Points are kept as a String, so any arithmetic needs parsing first. A JSON number is also
	 * accepted, and its text is kept as is.
	 */
	@SerializedName("points")
	@Expose
	private String points;
	@SerializedName("labelnumber")
	@Expose
	private String labelNumber;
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

	public String getCardNumber()
	{
		return cardNumber;
	}

	public boolean isAssociated()
	{
		return associated;
	}

	public String getPoints()
	{
		return points;
	}

	public String getLabelNumber()
	{
		return labelNumber;
	}
}
