/*
 * Gson model of the offer's troubleshooting block: a URL string and a description, both null if
 * their keys are missing.
 */
package it.h3g.areaclienti3.widget.model.offer;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class TroubleShooting implements Serializable
{
	@SerializedName("urlTroubleShooting")
	@Expose
	private String troubleShootingUrl;

	@SerializedName("description")
	@Expose
	private String description;

	public String getTroubleShootingUrl()
	{
		return troubleShootingUrl;
	}

	public String getDescription()
	{
		return description;
	}
}
