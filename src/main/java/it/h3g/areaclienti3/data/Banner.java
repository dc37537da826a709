/*
 * Serializable model for a banner: text fields, links, an offer, slides, categories and poll data.
 * Several text setters turn the literal string "null", in any case, into an empty string. The
 * action URL passes through Utils.ensureHttpPrefix when it is set. The image comes either from a
 * URL, rewritten to a "low_" variant on old devices, or from a resource id decoded on demand, and
 * hasImage chooses between them by kind.
 */
package it.h3g.areaclienti3.data;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;

import it.h3g.areaclienti3.util.Utils;

import java.io.Serializable;
import java.util.ArrayList;

public class Banner implements Serializable{
	
	private String title;
	
	private String link = null;

	private String subtitle = null;

	private String label = null;

	private boolean expandable = false;

	private String summary = null;

	private String detail = null;

	private String footer = null;
	
	private String caption = null;
	
	private String badge = null;
	
	private String tag = null;

	private String hint = null;

	private String extra = null;

	private String moreText = null;

	private String moreUrl = null;

	private boolean featured = false;

	private boolean sponsored = false;
	
	private ArrayList<NewsSubItem> slides = null;

	private String description = null;
	
	private String actionText = null;
	
	private ProductOffer offer = null;

	private String imageUrl = null;

	private String actionUrl = null;

	/**
	 * Starts as an empty list; setCategories replaces the reference outright rather than adding to
	 * it.
	 */
	private ArrayList<String> categories = new ArrayList<String>();

	/**
	 * Read by hasImage: kind 0 needs imageUrl to be set, and kind 1 always counts as having an
	 * image.
	 */
	private int kind;

	/**
	 * Resource id used by decodeImage; it is 0 if never set.
	 */
	private int imageResId;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getLabel() {
		return label;
	}
	
	public void setCategories(ArrayList<String> categories) {
		this.categories = categories;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	public void setSponsored(boolean sponsored) {
		this.sponsored = sponsored;
	}

	public void setKind(int kind) {
		this.kind = kind;
	}

	public boolean isExpandable() {
		return expandable;
	}

	/**
	 * Goes through nullToEmpty, so the argument must not be Java null; the same holds for
	 * setDetail, setFooter and setDescription.
	 */
	public void setSummary(String summary) {
		this.summary = nullToEmpty(summary);
	}

	public String getSummary() {
		return summary;
	}

	public void setDetail(String detail) {
		this.detail = nullToEmpty(detail);
	}

	public String getDetail() {
		return detail;
	}

	public void setFooter(String footer) {
		this.footer = nullToEmpty(footer);
	}

	public String getFooter() {
		return footer;
	}
	
	public void setCaption(String caption) {
		this.caption = caption;
	}
	
	public String getBadge() {
		return badge;
	}
	
	public void setBadge(String badge) {
		this.badge = badge;
	}
	
	public void setTag(String tag) {
		this.tag = tag;
	}
	
	public String getHint() {
		return hint;
	}

	public void setHint(String hint) {
		this.hint = hint;
	}
	
	public String getExtra() {
		return extra;
	}

	public void setExtra(String extra) {
		this.extra = extra;
	}

	public String getMoreText() {
		return moreText;
	}

	public void setMoreText(String moreText) {
		this.moreText = moreText;
	}

	public String getMoreUrl() {
		return moreUrl;
	}

	public void setMoreUrl(String moreUrl) {
		this.moreUrl = moreUrl;
	}

	public boolean isFeatured() {
		return featured;
	}

	public boolean isSponsored() {
		return sponsored;
	}
	
	public void setDescription(String description) {
		this.description = nullToEmpty(description);
	}

	public ArrayList<NewsSubItem> getSlides() {
		return slides;
	}
	
	public void setActionText(String actionText) {
		this.actionText = actionText;
	}
	
	public String getDescription() {
		return description;
	}
	
	public void setSubtitle(String subtitle) {
		this.subtitle = subtitle;
	}
	
	public String getActionText() {
		return actionText;
	}
	
	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	public String getSubtitle() {
		return subtitle;
	}

	public void setActionUrl(String actionUrl) {
		// Stored already processed by Utils.ensureHttpPrefix, so getActionUrl returns the
		// processed value, not the raw input.
		this.actionUrl = Utils.ensureHttpPrefix(actionUrl);
	}

	public ProductOffer getOffer() {
		return offer;
	}
	
	public void setOffer(ProductOffer offer) {
		this.offer = offer;
	}
	
	public void setSlides(ArrayList<NewsSubItem> slides) {
		this.slides = slides;
	}

	public Bitmap decodeImage(Context context) {
		// Decodes the resource again on every call with no caching; BitmapFactory returns null
		// when the resource cannot be decoded as an image.
		return BitmapFactory.decodeResource(context.getResources(), imageResId);
	}

	public void setExpandable(boolean expandable) {
		this.expandable = expandable;
	}

	public void setImageResId(int imageResId) {
		this.imageResId = imageResId;
	}

	public String getImageUrl() {
		// Devices below API 14 get the "low_" variant of the image file
		if(Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH){
			// Inserts "low_" after the last slash, so "img/a.png" becomes "img/low_a.png". Without
			// a slash, lastIndexOf gives -1 and the prefix goes at the start: "a.png" becomes
			// "low_a.png". imageUrl must be non-null on this path.
			return imageUrl.substring(0, imageUrl.lastIndexOf("/") + 1) + "low_" + imageUrl.substring(imageUrl.lastIndexOf("/") + 1, imageUrl.length());
		}
		else
			return imageUrl;
	}

	public boolean hasImage() {
		// Kind 0 with imageUrl null gives false, kind 0 with a URL gives true, kind 1 gives true
		// even with no URL, and any other kind gives false.
		return (kind == 0 && imageUrl != null) || kind == 1;
	}

	public String getActionUrl() {
		return actionUrl;
	}

	/**
	 * Maps "null" in any case, such as "NULL", to ""; any other string is returned unchanged. The
	 * argument must be non-null, since equalsIgnoreCase is called on it.
	 */
	private String nullToEmpty(String value) {
		return value.equalsIgnoreCase("null") ? "" : value;
	}
	public int getKind() {
		return kind;
	}

	// A poll shown as a banner: poll and page id, whether the page is the last, and the option it offers.
	private String pollId;
	private String pageId;
	private boolean lastPage;
	private Product optionInfo;

	public String getPollId() {
		return pollId;
	}

	public void setPollId(String pollId) {
		this.pollId = pollId;
	}

	public String getPageId() {
		return pageId;
	}

	public void setPageId(String pageId) {
		this.pageId = pageId;
	}

	public boolean isLastPage() {
		return lastPage;
	}

	public void setLastPage(boolean lastPage) {
		this.lastPage = lastPage;
	}

	public Product getOptionInfo() {
		return optionInfo;
	}

	public void setOptionInfo(Product optionInfo) {
		this.optionInfo = optionInfo;
	}
}
