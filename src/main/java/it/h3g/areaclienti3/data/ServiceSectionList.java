/*
 * A list of ServiceSection items with whole-list checks and a summary banner built from them.
 * buildBanner calls hasDiscount, getMaxLevel and hasActiveSource, picks a variant with
 * getBannerVariant, and sets the icon, label and action link, storing the variant in bannerType.
 * Several checks call getSource() on every item, so each item needs a non-null source.
 */
package it.h3g.areaclienti3.data;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;

public class ServiceSectionList extends ArrayList<ServiceSection> implements Serializable{

	private int bannerType;

	private boolean bannerOnly;
	private boolean fallbackEnabled;
	private boolean showAll;

	public boolean hasDiscount() {
		// Either flag makes the result true before any item is checked.
		boolean discounted=this.fallbackEnabled || this.showAll;
		for(ServiceSection item:this){
			discounted=discounted||item.isDiscounted();
		}
		return discounted;
	}

	public void setFallbackEnabled(boolean fallbackEnabled) {
		this.fallbackEnabled=fallbackEnabled;
	}

	/**
	 * ORs the item levels together, then caps at 2, so levels 1 and 2 give 3, returned as 2.
	 */
	public int getMaxLevel(){
		int level=0;
		for(ServiceSection item:this){
			level|=item.getLevel();
		}
		return level>2? 2 : level;
	}

	public boolean hasActiveSource(){
		boolean hasActiveSource=false;
		for(ServiceSection item:this){
			hasActiveSource|=item.getSource().isTertiary();
		}
		return hasActiveSource;
	}

	public Banner buildBanner(int offerVariant) {
		Banner banner=null;
		// Returns null when any discount exists, when offerVariant is 1 or 8, or when the max
		// level is 0 and no source is active. Inside this branch n is 1 or 2, or a source is
		// active, so the variant is never 0 and an icon is always set.
		if(!hasDiscount() && offerVariant!=1 && offerVariant!=8){
			int n=this.getMaxLevel();
			boolean hasActiveSource=this.hasActiveSource();
			if(n!=0 || hasActiveSource){
				banner=new Banner();
				banner.setTitle("banner");
				banner.setKind(1);
				banner.setMoreUrl("banner");
				banner.setExpandable(true);
				this.bannerType =this.getBannerVariant();
				this.applyBannerIcon(banner,this.bannerType);

				// Only max level 2 with no active source leads to normalizzazione; level 1 or any
				// active source leads to conto3.
				if(!hasActiveSource && (n!=1)){
					banner.setActionUrl("h3g://normalizzazione");
				}else{
					banner.setActionUrl("h3g://conto3");
				}
			}
		}
		return banner;
	}

	/**
	 * True for an empty list; the loop stops at the first source whose type is not 3.
	 */
	public boolean allSourceType3() {
		boolean allSourceType3=true;
		for(ServiceSection item:this){
			if(!"3".equals(item.getSource().getType())){
				allSourceType3=false;
				break;
			}
		}
		return allSourceType3;
	}

	public boolean hasHighlighted() {
		boolean hasHighlighted=false;
		for(ServiceSection item:this){
			if(item.isHighlighted()){
				hasHighlighted=true;
				break;
			}
		}
		return hasHighlighted;
	}

	/**
	 * The order comes from FlagComparator, which is given this list.
	 */
	public void sortByLevel(){
		Collections.sort(this,new FlagComparator(this));
	}


	public void sortByDiscount(){
		Collections.sort(this,new EnabledComparator(this));
	}


	public void setShowAll(boolean showAll) {
		this.showAll=showAll;
	}


	public void setBannerOnly(boolean bannerOnly) {
		this.bannerOnly=bannerOnly;
	}

	public boolean isBannerOnly() {
		return this.bannerOnly;
	}

	/**
	 * True for an empty list; otherwise every item must be active.
	 */
	public boolean allActive() {
		boolean all=true;
		for(ServiceSection item:this){
			all=all && item.isActive();
		}
		return all;
	}

	public boolean hasLevel(int level) {
		boolean hasLevel=false;
		for(ServiceSection item:this){
			if(item.getLevel()==level){
				hasLevel=true;
				break;
			}
		}
		return hasLevel;
	}

	/**
	 * True unless some item with a primary source has at least one option, and true for an empty
	 * list.
	 */
	public boolean hasNoOptions() {
		boolean noOptions=true;
		for(ServiceSection item:this){
			if(item.getSource().isPrimary() && (item.getOptions()!=null) && (item.getOptions().size()>0)){
				noOptions=false;
				break;
			}
		}
		return noOptions;
	}

	public int countHighlighted() {
		int count=0;
		for(ServiceSection item:this){
			count=item.isHighlighted() ? count+1 : count;
		}
		return count;
	}

	/**
	 * Max level 2 with no active source gives 2, an active source without level 2 gives 3, and
	 * both together give 4. Level 1 with no active source gives 1, and anything else gives 0.
	 */
	public int getBannerVariant(){
		boolean hasActiveSource=this.hasActiveSource();
		int maxLevel=this.getMaxLevel();
		int type=0;
		if(maxLevel==2 || hasActiveSource){
			if(maxLevel==2 && !hasActiveSource){
				type=2;
			}else if(maxLevel!=2 && hasActiveSource){
				type=3;
			}else{
				type=4;
			}
		}else if(maxLevel==1){
			type=1;
		}else{
			type=0;
		}
		return type;
	}

	// Sets the drawable resource and label for the given banner variant
	private void applyBannerIcon(Banner banner, int bannerType) {
		switch (bannerType){
			case 1:
				banner.setImageResId(2130838057);
				banner.setLabel("412");
				break;
			case 2:
				banner.setImageResId(2130838055);
				banner.setLabel("409");
				break;
			case 3:
				banner.setImageResId(2130838052);
				banner.setLabel("410");

				break;
			case 4:
				banner.setImageResId(2130838054);
				banner.setLabel("411");

				break;
			default:
				break;
		}
	}
}
