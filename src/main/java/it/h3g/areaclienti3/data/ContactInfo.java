/*
 * Serializable record for one contact entry whose setters convert raw string input. Flags become
 * true only for "y", the sort order is parsed as an integer, and the three display texts ignore
 * empty or "null" values. Fields never set keep their defaults: -1 for the sort order and false
 * for the active, required and visible flags.
 */
package it.h3g.areaclienti3.data;

import java.io.Serializable;

public class ContactInfo implements Serializable {
	
	private String value = null;
	/**
	 * Stays -1 until setSortOrder parses a value.
	 */
	private Integer sortOrder = -1;
	private boolean active = false;
	private String primaryText = null;
	private String secondaryText = null;
	private String tertiaryText = null;
	private String code = null;
	private String group = null;
	private String nextValue = null;
	private String previousValue = null;
	private boolean required = false;
	private boolean visible;
	private String note;

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	public Integer getSortOrder() {
		return sortOrder;
	}

	/**
	 * Parsed with Integer.valueOf, so "3" gives 3, while a non-numeric or null string throws
	 * NumberFormatException.
	 */
	public void setSortOrder(String sortOrder) {
		this.sortOrder = Integer.valueOf(sortOrder);
	}

	public boolean getActive() {
		return active;
	}

	/**
	 * Only "y", in either case, gives true; "n", "yes" and "" give false. A null argument throws
	 * NullPointerException.
	 */
	public void setActive(String active) {
		if(active.equalsIgnoreCase("y"))
			this.active = true;
		else
			this.active = false;
	}

	public String getPrimaryText() {
		return primaryText;
	}

	/**
	 * Ignores null, "" and "null" in any case, and keeps the previous value rather than clearing
	 * it: a stored "Home" survives setPrimaryText("NULL").
	 */
	public void setPrimaryText(String primaryText) {
		if(primaryText != null && !primaryText.equalsIgnoreCase("null") && !primaryText.equals(""))
			this.primaryText = primaryText;
	}

	public String getSecondaryText() {
		return secondaryText;
	}

	/**
	 * Same filter as setPrimaryText: null, "" and "null" leave the current value unchanged.
	 */
	public void setSecondaryText(String secondaryText) {
		if(secondaryText != null && !secondaryText.equalsIgnoreCase("null") && !secondaryText.equals(""))
			this.secondaryText = secondaryText;
	}

	public String getTertiaryText() {
		return tertiaryText;
	}

	/**
	 * Same filter as setPrimaryText: null, "" and "null" leave the current value unchanged.
	 */
	public void setTertiaryText(String tertiaryText) {
		if(tertiaryText != null && !tertiaryText.equalsIgnoreCase("null") && !tertiaryText.equals(""))
			this.tertiaryText = tertiaryText;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getGroup() {
		return group;
	}

	public void setGroup(String group) {
		this.group = group;
	}

	public String getNextValue() {
		return nextValue;
	}

	public void setNextValue(String nextValue) {
		this.nextValue = nextValue;
	}

	public String getPreviousValue() {
		return previousValue;
	}

	public void setPreviousValue(String previousValue) {
		this.previousValue = previousValue;
	}

	public boolean getRequired() {
		return required;
	}

	/**
	 * Same "y" rule as setActive, and a null argument throws as well.
	 */
	public void setRequired(String required) {
		if(required.equalsIgnoreCase("y"))
			this.required = true;
		else
			this.required = false;
	}

	public boolean getVisible() {
		return visible;
	}

	/**
	 * Same "y" rule as setActive, and a null argument throws as well.
	 */
	public void setVisible(String visible) {
		if(visible.equalsIgnoreCase("y"))
			this.visible = true;
		else
			this.visible = false;
	}

	public String getNote() {
		return note;
	}

	public void setNote(String note) {
		this.note = note;
	}

}
