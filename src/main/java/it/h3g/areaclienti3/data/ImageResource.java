/*
 * Describes one image or banner with a title, a url, a description used as a link, a visibility
 * flag and a drawable resource id. getImageUrl picks a lighter file on devices older than Ice
 * Cream Sandwich. The banner-style setters forward to the plain ones, so both naming schemes share
 * one set of fields.
 */
package it.h3g.areaclienti3.data;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import it.h3g.areaclienti3.util.Utils;

import java.io.Serializable;

public class ImageResource implements Serializable{
	private String title=null;
	private String imageUrl=null;
	private int size;
	private String description=null;
	private boolean visible=false;
	private int resourceId;
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public String getImageUrl() {
		// Before Ice Cream Sandwich, low_ is inserted after the last slash, so a/b.png becomes
		// a/low_b.png. A url with no slash gets low_ at the front, and a null url throws
		// NullPointerException.
		if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
			return this.imageUrl.substring(0,this.imageUrl.lastIndexOf("/")+1)+"low_"+this.imageUrl.substring(this.imageUrl.lastIndexOf("/")+1, this.imageUrl.length());
		}else{
			return imageUrl;
		}
	}

	/**
	 * Decodes the drawable named by resourceId from the app resources on every call; nothing is
	 * cached.
	 */
	public Bitmap loadBitmap(Context context){
		return BitmapFactory.decodeResource(context.getResources(), this.resourceId);
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}
	public int getSize() {
		return size;
	}
	public String getDescription() {
		return description;
	}
	public void setDescription(String description) {
		// The description is stored after Utils.ensureHttpPrefix, and setLink goes through the
		// same step.
		this.description = Utils.ensureHttpPrefix(description);
	}
	public boolean isVisible() {
		return visible;
	}
	public void setVisible(boolean visible) {
		this.visible = visible;
	}
	
	

	// A banner: id; its image, link and whether it can be closed are the imageUrl, description and
	// visible that the banner views read.
	private String id;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setImage(String image) {
		setImageUrl(image);
	}

	public void setLink(String link) {
		setDescription(link);
	}

	public void setEnableClose(Boolean enableClose) {
		// Auto-unboxing means a null enableClose throws NullPointerException.
		this.visible = enableClose;
	}
}
