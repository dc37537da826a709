/*
 * Wraps a ServiceInfo source with its list of ServiceBase options and flags for level, highlight,
 * active and discount. updateFlags derives level and highlight from the options, so it must run
 * again whenever the options change.
 */
package it.h3g.areaclienti3.data;

import java.io.Serializable;
import java.util.ArrayList;

public class ServiceSection implements Serializable{
	private ServiceInfo source;
	private int level;
	private boolean highlighted;
	private boolean active;
	private boolean discounted;
	private ArrayList<ServiceBase> options;

	public int getLevel() {
		return level;
	}
	/**
	 * Caps the level at 2. Smaller values, including negatives, are kept as given.
	 */
	public void setLevel(int value) {
		this.level = value>2? 2 : value ;
	}
	public ServiceInfo getSource() {
		return source;
	}
	public ArrayList<ServiceBase> getOptions() {
		return options;
	}
	public void setOptions(ArrayList<ServiceBase> value) {
		this.options = value;
	}
	public boolean isActive() {
		return active;
	}
	
	public void setActive(boolean active) {
		this.active = active;
	}
	
	public boolean isDiscounted() {
		return discounted;
	}
	
	public void setDiscounted(boolean discounted) {
		this.discounted = discounted;
	}
	
	public boolean isHighlighted() {
		return highlighted;
	}
	
	public void setHighlighted(boolean highlighted) {
		this.highlighted = highlighted;
	}
	
	public ServiceSection(ServiceInfo source) {
		this.source=source;
	}
	
	/**
	 * Leaves source null, and ServiceSectionList methods that call getSource() on each item throw
	 * NullPointerException for such a section.
	 */
	public ServiceSection() {

	}
	
	/**
	 * Combines option levels with bitwise OR, then setLevel caps the result at 2, so levels 1 and
	 * 2 give 3, stored as 2. highlighted becomes true if any option is visible. Null options give
	 * level 0 and no highlight.
	 */
	public void updateFlags() {
		int level = 0;
		boolean highlighted = false;
		if( getOptions() != null ) {
			for( ServiceBase option : getOptions()){
				level |= option.getLevel();
				highlighted = highlighted || option.isVisible();
			}
		}
		this.setLevel(level);
		this.setHighlighted(highlighted);
	}

}
