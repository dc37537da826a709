/*
 * Callback that receives a PickerView together with its old and new values.
 */
package it.h3g.areaclienti3.customview.datepicker;

public interface ValueChangeListener {

	void onValueChanged(PickerView picker, int oldVal, int newVal);
}
