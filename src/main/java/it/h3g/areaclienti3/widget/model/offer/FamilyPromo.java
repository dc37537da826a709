/*
 * Read-only Gson model of a family promotion block. The JSON keys named in @SerializedName fill
 * the private fields by reflection, and only getters are exposed, so the values come solely from
 * deserialization.
 */
package it.h3g.areaclienti3.widget.model.offer;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class FamilyPromo implements Serializable
{
	/**
	 * Stays 0 when the key is absent from the JSON, just as familyPromo stays false.
	 */
	@SerializedName("associazioniDisponibili")
	@Expose
	private int availableAssociations;

	@SerializedName("promoFamiglia")
	@Expose
	private boolean familyPromo;

	@SerializedName("description2")
	@Expose
	private String description2;

	@SerializedName("title")
	@Expose
	private String title;

	@SerializedName("description1")
	@Expose
	private String description1;

	public int getAvailableAssociations()
	{
		return availableAssociations;
	}

	public boolean isFamilyPromo()
	{
		return familyPromo;
	}

	public String getDescription2()
	{
		return description2;
	}

	public String getTitle()
	{
		return title;
	}

	public String getDescription1()
	{
		return description1;
	}
}
