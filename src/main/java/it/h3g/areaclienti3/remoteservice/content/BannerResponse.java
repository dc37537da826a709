/*
 * Collects the banner service reply: a count, which starts at 0, and banners stored as Subscriber
 * objects and appended in arrival order to a list that starts empty.
 */
package it.h3g.areaclienti3.remoteservice.content;

import it.h3g.areaclienti3.data.Subscriber;
import it.h3g.areaclienti3.remoteservice.model.SoapErrorInfo;

import java.util.ArrayList;

public class BannerResponse extends SoapErrorInfo {

	private Integer count = 0;

	private ArrayList<Subscriber> banners = new ArrayList<Subscriber>();

	public Integer getCount() {
		return count;
	}

	public void setCount(Integer count) {
		this.count = count;
	}

	public ArrayList<Subscriber> getBanners() {
		return banners;
	}

	public void addBanner(Subscriber banner) {
		banners.add(banner);
	}
}
