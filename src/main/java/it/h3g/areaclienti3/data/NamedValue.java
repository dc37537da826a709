/*
 * Holds a name and value pair with an integer code, turning text null from the source into "" for
 * the value and -1 for the code.
 */
package it.h3g.areaclienti3.data;

import java.io.Serializable;

public class NamedValue implements Serializable {
	private String name;
	private String value;
	private Integer code=-1;
	
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getValue() {
		return value;
	}
	/**
	 * The text null, in any case, becomes "", and a real null throws NullPointerException in
	 * cleanNull.
	 */
	public void setValue(String value) {
		this.value = cleanNull(value);
	}
	public Integer getCode() {
		return code;
	}
	/**
	 * null, "", "null" and "0" give -1. Other text is parsed, so "42" gives 42 and non-numeric
	 * text throws NumberFormatException.
	 */
	public void setCode(String value) {
		if((value != null) && (!value.equals("")) && (!value.equals("null")) && (!value.equals("0")))
			this.code = Integer.parseInt(value);
		else
			this.code=-1;
	}
	private String cleanNull( String value ) {
		return value.equalsIgnoreCase( "null" ) ? "" : value;
	}
}
