/*
 * Gson model of the "extra" block of an offer. It holds paired month and label strings numbered 1
 * and 2, a colour, a title and description, and three int values, all read-only after
 * deserialization.
 */
package it.h3g.areaclienti3.widget.model.offer;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class RechargeOffer implements Serializable
{
	@SerializedName("month1")
	@Expose
	private String month1;
	@SerializedName("month2")
	@Expose
	private String month2;
	@SerializedName("color")
	@Expose
	private String color;
	@SerializedName("labelMoneta2")
	@Expose
	private String labelMoneta2;
	@SerializedName("labelMoneta1")
	@Expose
	private String labelMoneta1;
	@SerializedName("title")
	@Expose
	private String title;
	@SerializedName("label1")
	@Expose
	private String label1;
	@SerializedName("label2")
	@Expose
	private String label2;
	@SerializedName("description1")
	@Expose
	private String description1;
	/**
	 * Held as a String, unlike the int fields below; Gson also accepts a JSON number here and
	 * keeps its text.
	 */
	@SerializedName("giorniAlRaddoppio")
	@Expose
	private String daysToDouble;
	/**
	 * The int fields read 0 when their keys are absent, so 0 cannot be told apart from a missing
	 * value. A JSON number with a fraction, such as 12.5, makes Gson fail on these fields.
	 */
	@SerializedName("ricaricaMancante")
	@Expose
	private int missingRecharge;
	@SerializedName("percetage1")
	@Expose
	private int percentage1;
	@SerializedName("percetage2")
	@Expose
	private int percentage2;

	public String getMonth1()
	{
		return month1;
	}

	public String getMonth2()
	{
		return month2;
	}

	public String getColor()
	{
		return color;
	}

	public String getLabelMoneta2()
	{
		return labelMoneta2;
	}

	public String getLabelMoneta1()
	{
		return labelMoneta1;
	}

	public String getTitle()
	{
		return title;
	}

	public String getLabel1()
	{
		return label1;
	}

	public String getLabel2()
	{
		return label2;
	}

	public String getDescription1()
	{
		return description1;
	}

	public String getDaysToDouble()
	{
		return daysToDouble;
	}

	public int getMissingRecharge()
	{
		return missingRecharge;
	}

	public int getPercentage1()
	{
		return percentage1;
	}

	public int getPercentage2()
	{
		return percentage2;
	}
}
