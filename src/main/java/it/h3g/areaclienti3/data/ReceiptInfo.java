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

	// Poll question flags: whether an answer is required, the comment shown under it, its two
	// display types and whether it offers a free "other" answer.
	private boolean mandatory;
	private String comment;
	private Integer tipology1;
	private Integer tipology2;
	private boolean other;

	public boolean isMandatory() {
		return mandatory;
	}

	public void setMandatory(boolean mandatory) {
		this.mandatory = mandatory;
	}

	public String getComment() {
		return comment;
	}

	public void setComment(String comment) {
		this.comment = comment;
	}

	public Integer getTipology1() {
		return tipology1;
	}

	public void setTipology1(Integer tipology1) {
		this.tipology1 = tipology1;
	}

	public Integer getTipology2() {
		return tipology2;
	}

	public void setTipology2(Integer tipology2) {
		this.tipology2 = tipology2;
	}

	public boolean isOther() {
		return other;
	}

	public void setOther(boolean other) {
		this.other = other;
	}

	// A poll question reads the same fields: its id is the code, its question the title, its
	// options the values, its description the comment, its answer and display types the two
	// typologies; an answer is required when it is mandatory.
	public String getId() {
		return getCode();
	}

	public String getQuestion() {
		return getTitle();
	}

	public ArrayList<NamedValue> getOptions() {
		return getValues();
	}

	public String getDescription() {
		return comment;
	}

	public int getAnswerType() {
		return tipology1 == null ? 0 : tipology1;
	}

	public int getDisplayType() {
		return tipology2 == null ? 0 : tipology2;
	}

	public boolean isRequired() {
		return mandatory;
	}

	public boolean hasOtherOption() {
		return other;
	}

	// A premium SMS service the parser reads: its id, name, dates and flags.
	private int serviceId;
	private String serviceName;
	private String startDate;
	private String endDate;
	private boolean recurring;
	private boolean subscribed;

	public int getServiceId() {
		return serviceId;
	}

	public void setServiceId(int serviceId) {
		this.serviceId = serviceId;
	}

	public String getServiceName() {
		return serviceName;
	}

	public void setServiceName(String serviceName) {
		this.serviceName = serviceName;
	}

	public String getStartDate() {
		return startDate;
	}

	public void setStartDate(String startDate) {
		this.startDate = startDate;
	}

	public String getEndDate() {
		return endDate;
	}

	public void setEndDate(String endDate) {
		this.endDate = endDate;
	}

	public boolean isRecurring() {
		return recurring;
	}

	public void setRecurring(boolean recurring) {
		this.recurring = recurring;
	}

	public boolean isSubscribed() {
		return subscribed;
	}

	public void setSubscribed(boolean subscribed) {
		this.subscribed = subscribed;
	}
}
