/*
 * Groups the two payback blocks of a response, the card under "payback" and the banner under
 * "grandeCinema3"; either getter returns null when its key is missing.
 */
package it.h3g.areaclienti3.widget.model.payback;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PaybackSection implements Serializable
{
	@SerializedName("payback")
	@Expose
	private PaybackCard payback;
	@SerializedName("grandeCinema3")
	@Expose
	private PaybackBanner grandeCinema3;

	public PaybackBanner getGrandeCinema3()
	{
		return grandeCinema3;
	}

	public PaybackCard getPayback()
	{
		return payback;
	}
}
