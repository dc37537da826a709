/*
 * Callback that receives a PickerView and its selected item index.
 */
package it.h3g.areaclienti3.customview.datepicker;

public interface ItemSelectedListener {

	void onItemSelected(PickerView pickerView, int selectedItem);
}
