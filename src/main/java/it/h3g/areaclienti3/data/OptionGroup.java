/*
 * Serializable group of Option choices with a code, name and value, required and enabled by
 * default. hasSelectionConflict counts the selected options and decides on a conflict from that
 * count and from whether the code is empty.
 */
package it.h3g.areaclienti3.data;

import java.io.Serializable;
import java.util.ArrayList;

public class OptionGroup implements Serializable {

	private String code = null;
	private String name = null;
	private String value = null;
	private ArrayList<Option> options = null;
	private boolean required = true;
	private boolean enabled = true;

	public void setCode(String code) {
		this.code = code;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public ArrayList<Option> getOptions() {  return options; }

	public void setOptions(ArrayList<Option> options){
		this.options = options;
	}

	/**
	 * setOptions must have been called first, since a null list throws here. Two or more selected
	 * options always conflict, exactly one conflicts only when the code is null or empty, and none
	 * never conflicts.
	 */
	public boolean hasSelectionConflict(){

		int selectedCounter = 0;
		for(int i=0; i<options.size(); ++i){
			if(options.get(i).isSelected())
				++selectedCounter;
		}
		return (selectedCounter == 1 && isCodeEmpty()) || selectedCounter > 1;

	}

	/**
	 * "" counts as empty, but " " does not.
	 */
	public boolean isCodeEmpty(){
		return (code == null || code.length() == 0);
	}

	public boolean isEnabled() {
		return enabled;
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	public boolean isRequired() {
		return required;
	}

	public void setRequired(boolean required) {
		this.required = required;
	}
}
