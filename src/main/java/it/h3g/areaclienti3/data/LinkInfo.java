/*
 * Holds a page link (label, URL, icon, alt text and tooltip) together with bill document fields.
 * The link fields have setters only, while the document fields have getters and setters.
 */
package it.h3g.areaclienti3.data;

import java.io.Serializable;

public class LinkInfo implements Serializable {

	/**
	 * This field is fixed at its initializer and has no getter or setter; url is a separate field
	 * that starts null.
	 */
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
	

	// A document of the bill: content type, modification time, media server path and resource name.
	private String contentType;
	/**
	 * The modification time is kept as text, so no parsing or format check happens here.
	 */
	private String lastModifiedTime;
	private String mediaServerPath;
	private String resourceName;

	public String getContentType() {
		return contentType;
	}

	public void setContentType(String contentType) {
		this.contentType = contentType;
	}

	public String getLastModifiedTime() {
		return lastModifiedTime;
	}

	public void setLastModifiedTime(String lastModifiedTime) {
		this.lastModifiedTime = lastModifiedTime;
	}

	public String getMediaServerPath() {
		return mediaServerPath;
	}

	public void setMediaServerPath(String mediaServerPath) {
		this.mediaServerPath = mediaServerPath;
	}

	public String getResourceName() {
		return resourceName;
	}

	public void setResourceName(String resourceName) {
		this.resourceName = resourceName;
	}
}
