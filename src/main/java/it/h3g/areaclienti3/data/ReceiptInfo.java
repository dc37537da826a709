package it.h3g.areaclienti3.data;

import java.io.Serializable;
import java.util.ArrayList;

public class ReceiptInfo implements Serializable {

	private String title;
	private boolean selected;
	private String code;
	private String value;
	private Integer position;
	private Integer count;
	private boolean enabled;
	private ArrayList<NamedValue> values;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public boolean isSelected() {
		return selected;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}

	public String getCode() {
		return code;
	}

	/**
	 * The code must be non-null, because cleanNull dereferences it.
	 */
	public void setCode(String code) {
		this.code = cleanNull(code);
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = cleanNull(value);
	}

	public Integer getPosition() {
		return position;
	}

	public void setPosition(Integer position) {
		this.position = position;
	}

	public Integer getCount() {
		return count;
	}

	public void setCount(Integer count) {
		this.count = count;
	}

	public boolean isEnabled() {
		return enabled;
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	public ArrayList<NamedValue> getValues() {
		return this.values;
	}

	public void setValues(ArrayList<NamedValue> values) {
		this.values = values;
	}
	
	/**
	 * The literal text "null", in any letter case, becomes an empty string; other values pass
	 * unchanged. A null argument throws NullPointerException.
	 */
	private String cleanNull(String value) {
		return value.equalsIgnoreCase("null")?"":value;
	}
}
