/*
 * Holds four texts for an item detail view: a title, a subtitle, a description and a footer. Each
 * is stored and returned as given, with no checks, and all start null.
 */
package it.h3g.areaclienti3.data;

import java.io.Serializable;

public class ItemDetails implements Serializable {
	private String title;
	private String subtitle;
	private String description;
	private String footer;
	
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	
	public String getSubtitle() {
		return subtitle;
	}
	public void setSubtitle(String subtitle) {
		this.subtitle = subtitle;
	}

	public String getDescription() {
		return description;
	}
	public void setDescription(String description) {
		this.description = description;
	}
	public String getFooter() {
		return footer;
	}
	public void setFooter(String footer) {
		this.footer = footer;
	}


	
}
