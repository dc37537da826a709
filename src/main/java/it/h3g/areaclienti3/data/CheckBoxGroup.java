package it.h3g.areaclienti3.data;

import android.widget.CheckBox;

import java.util.ArrayList;

public class CheckBoxGroup {

	private boolean required = false;

	private ArrayList<CheckBox> checkBoxes = new ArrayList<CheckBox>();

	private NewsSubItem owner;

	public CheckBoxGroup(){}

	public CheckBoxGroup(NewsSubItem owner){
		this.owner = owner;
	}

	public void addCheckBox(CheckBox chk){
		this.checkBoxes.add(chk);
	}

	/**
	 * 
	 * @return Restituisce true se tra i check della lista qualcuno
	 * risulta checkato, false in caso contrario.
	 * Se obbligatorio, un check selezionato con tag vuoto restituisce false.
	 */
	public boolean isAnyChecked(){
		boolean anyChecked = false;
		for(int i = 0; i < this.checkBoxes.size() ; i++){
			// A non-required group stops at the first checked box; a required group keeps scanning
			// so a later checked box with an empty tag can still make the result false.
			if(anyChecked && this.isRequired()==false)
				break;
			if(this.checkBoxes.get(i).isChecked()){
				anyChecked = this.checkBoxes.get(i).isChecked();
				// A null tag counts as filled; only an empty string tag fails a required group. An
				// empty group returns false.
				if(this.isRequired() && this.checkBoxes.get(i).getTag()!=null && this.checkBoxes.get(i).getTag().equals("")){
					anyChecked = false;
					break;
				}
			}
		}
		return anyChecked;
	}

	public boolean isRequired() {
		return required;
	}

	public void setRequired(boolean required) {
		this.required = required;
	}


}
