/*
 * Top-level payback reply: the JSON "response" object becomes a PaybackSection holding the card
 * and banner, and getResponse() returns null when that key is absent.
 */
package it.h3g.areaclienti3.widget.model.payback;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import it.h3g.areaclienti3.widget.model.BaseResponse;

import java.io.Serializable;

public class PaybackResponse extends BaseResponse implements Serializable
{
	@SerializedName("response")
	@Expose
	private PaybackSection response;


	public PaybackSection getResponse()
	{
		return response;
	}
}
