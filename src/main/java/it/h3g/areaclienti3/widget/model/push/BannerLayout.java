/*
 * Pairs two BannerContent blocks from the "banner" and "bannerRight" keys. Each getter returns
 * null when its key is absent, so one banner can arrive without the other.
 */
package it.h3g.areaclienti3.widget.model.push;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class BannerLayout implements Serializable
{
	@SerializedName("banner")
	@Expose
	private BannerContent banner;
	@SerializedName("bannerRight")
	@Expose
	private BannerContent bannerRight;

	public BannerContent getBanner()
	{
		return banner;
	}

	public BannerContent getBannerRight()
	{
		return bannerRight;
	}
}
