/*
 * Serializable bean for an action entry: four nullable Boolean flags, several text fields and a
 * list of tags. Tags start as an empty list and grow through addTags, which splits a
 * comma-separated string. isComplete checks that all four flags have been set.
 */
package it.h3g.areaclienti3.data;

import java.io.Serializable;
import java.util.ArrayList;

public class ActionItem implements Serializable {

	/**
	 * The four Boolean flags stay null until set, and isComplete tests for exactly that.
	 */
	private Boolean active = null;
	private Boolean billable = null;
	private Boolean visible = null;
	private Boolean editable = null;
	private String title = null;
	private String subtitle = null;
	private String url = null;
	private String icon = null;
	private String label = null;
	private String hint = null;
	private String action = null;
	private String footer = null;
	private ArrayList<String> tags = null;

	/**
	 * Starts with an empty, mutable list so addTags can append without creating one.
	 */
	public ActionItem(){
		setTags(new ArrayList<String>());
	}

	public Boolean getActive() {
		return active;
	}

	public void setActive(Boolean active) {
		this.active = active;
	}

	public Boolean getBillable() {
		return billable;
	}

	public void setBillable(Boolean billable) {
		this.billable = billable;
	}

	public Boolean getVisible() {
		return visible;
	}

	public void setVisible(Boolean visible) {
		this.visible = visible;
	}

	public Boolean getEditable() {
		return editable;
	}

	public void setEditable(Boolean editable) {
		this.editable = editable;
	}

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

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getIcon() {
		return icon;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}

	public String getLabel() {
		return label;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	public String getHint() {
		return hint;
	}

	public void setHint(String hint) {
		this.hint = hint;
	}

	public String getAction() {
		return action;
	}

	public void setAction(String action) {
		this.action = action;
	}

	public String getFooter() {
		return footer;
	}

	public void setFooter(String footer) {
		this.footer = footer;
	}

	public ArrayList<String> getTags() {
		return tags;
	}

	public void setTags(ArrayList<String> tags) {
		this.tags = tags;
	}

	/**
	 * Splits on commas, trims each piece and appends it to the current list: " a, b ,c" adds "a",
	 * "b" and "c". An empty string adds nothing. "a,,b" adds an empty tag between "a" and "b", and
	 * a lone "," splits to an empty array, so it adds nothing. Duplicates are kept.
	 */
	public void addTags(String tags){
		if(!tags.equals("")){
			String[] tagArray = tags.split(",");
			if(tagArray.length > 0){
				for(String tag : tagArray)
					this.tags.add(tag.trim());
			}
		}
	}

	/**
	 * True only when the item is non-null and active, billable, editable and visible are all
	 * non-null; a flag set to false still counts as set.
	 */
	public static boolean isComplete(ActionItem actionItem){
		if(actionItem != null && actionItem.getActive() != null && actionItem.getBillable() != null && actionItem.getEditable() != null && actionItem.getVisible() != null)
			return true;
		else
			return false;
	}

	// An option's condition and combination are its footer and its action.
	public String getCondition() {
		return getFooter();
	}

	public String getCombination() {
		return getAction();
	}
}
