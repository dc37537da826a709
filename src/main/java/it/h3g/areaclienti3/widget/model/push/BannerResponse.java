/*
 * Top-level banner reply: the JSON "response" object becomes a BannerLayout with up to two
 * banners, and getResponse() returns null when that key is missing.
 */
package it.h3g.areaclienti3.widget.model.push;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import it.h3g.areaclienti3.widget.model.BaseResponse;

import java.io.Serializable;

public class BannerResponse extends BaseResponse implements Serializable
{
	@SerializedName("response")
	@Expose
	private BannerLayout response;


	public BannerLayout getResponse()
	{
		return response;
	}
}
