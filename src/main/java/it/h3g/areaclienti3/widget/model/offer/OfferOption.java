/*
 * Gson model of one label and value pair in the offer's "offerDetail" list; both strings stay null
 * when their keys are missing.
 */
package it.h3g.areaclienti3.widget.model.offer;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class OfferOption implements Serializable
{
	@SerializedName("value")
	@Expose
	private String value;

	@SerializedName("label")
	@Expose
	private String label;

	public String getValue()
	{
		return value;
	}

	public String getLabel()
	{
		return label;
	}
}
