package it.h3g.areaclienti3.data;

import java.io.Serializable;

/**
 * Display data for one link. Label, target, icon, alternative text and tooltip are each null until
 * set.
 */
public class LinkInfo implements Serializable {

	private String defaultUrl = "http://www.operator.example";

	private String label = null;
	private String url = null;
	private String iconUrl = null;
	private String altText = null;
	private String tooltip;

	public LinkInfo() {

	}

	public void setLabel(String label) {
		this.label = label;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public void setIconUrl(String iconUrl) {
		this.iconUrl = iconUrl;
	}

	public void setAltText(String altText) {
		this.altText = altText;
	}
	
	public void setTooltip(String tooltip) {
		this.tooltip = tooltip;
	}
	
}
