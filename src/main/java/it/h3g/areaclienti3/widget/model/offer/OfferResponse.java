/*
 * Top-level offer reply: the JSON "response" object becomes an OfferWrapper, which holds the
 * OfferData, and getResponse() returns null when that key is absent.
 */
package it.h3g.areaclienti3.widget.model.offer;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import it.h3g.areaclienti3.widget.model.BaseResponse;

import java.io.Serializable;

public class OfferResponse extends BaseResponse implements Serializable
{
	@SerializedName("response")
	@Expose
	private OfferWrapper response;


	public OfferWrapper getResponse()
	{
		return response;
	}
}
