/*
 * Holds one row of a bill or option page: code, title, subtitle, value text and description text.
 * A row is filled through setters, or copied from push option details, which set every field
 * except code.
 */
package it.h3g.areaclienti3.data;

import it.h3g.areaclienti3.remoteservice.pushoption.PushOptionDetails;
import java.io.Serializable;

public class BillLine implements Serializable {

	private String code = null;
	private String title = null;
	private String subTitle = null;
	private String valueBox = null;
	private String descriptionBox = null;

	public BillLine() {
		this.code = null;
		this.title = null;
		this.subTitle = null;
		this.valueBox = null;
		this.descriptionBox = null;
	}

	/**
	 * Here code stays null, valueBox is copied without the comma replacement, and a null details
	 * object throws NullPointerException.
	 */
	public BillLine(PushOptionDetails pushOptionDetails) {
		this.title = pushOptionDetails.getTitle();
		this.subTitle = pushOptionDetails.getSubTitle();
		this.valueBox = pushOptionDetails.getValueBox();
		this.descriptionBox = pushOptionDetails.getDescriptionBox();
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getTitle() {
		return this.title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getSubTitle() {
		return this.subTitle;
	}

	public void setSubTitle(String subtitle) {
		this.subTitle = subtitle;
	}

	public String getValueBox() {
		return this.valueBox;
	}

	/**
	 * Commas become points, so "4,99" is stored as "4.99"; the value stays text, and a null
	 * argument throws NullPointerException.
	 */
	public void setValueBox(String valueBox) {
		this.valueBox = valueBox.replace(",", ".");
	}

	public String getDescriptionBox() {
		return this.descriptionBox;
	}
	
	public void setDescriptionBox(String descriptionBox) {
		this.descriptionBox = descriptionBox;
	}

}
