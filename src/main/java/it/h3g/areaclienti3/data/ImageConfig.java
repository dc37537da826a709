/*
 * Settings for a group of images: whether they are enabled, a minimum size, and the list of
 * ImageResource items. The same list is also exposed as banners, together with a random flag and a
 * rotation timer.
 */
package it.h3g.areaclienti3.data;

import java.io.Serializable;
import java.util.ArrayList;

public class ImageConfig implements Serializable{
	/**
	 * Lower bound of 1000. setMinSize ignores smaller values, so setMinSize(500) keeps 1000 or the
	 * last accepted value.
	 */
	private int minSize=1000;
	private boolean enabled=false ;
	private ArrayList<ImageResource> images=null;
	public int getMinSize() {
		return minSize;
	}
	public void setMinSize(int minSize) {
		if(minSize>=1000)
			this.minSize = minSize;
	}
	public boolean isEnabled() {
		return enabled;
	}
	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}
	public ArrayList<ImageResource> getImages() {
		return images;
	}
	public void setImages(ArrayList<ImageResource> images) {
		this.images = images;
	}
	

	// The banners of a section are its images; whether they rotate at random and the rotation time.
	private Boolean random;
	/**
	 * random is boxed and stays null until set, and timer defaults to 0.
	 */
	private int timer;

	/**
	 * Same list as getImages, so setting either one replaces both.
	 */
	public ArrayList<ImageResource> getBanners() {
		return images;
	}

	public void setBanners(ArrayList<ImageResource> banners) {
		this.images = banners;
	}

	public Boolean getRandom() {
		return random;
	}

	public void setRandom(Boolean random) {
		this.random = random;
	}

	public int getTimer() {
		return timer;
	}

	public void setTimer(int timer) {
		this.timer = timer;
	}
}
