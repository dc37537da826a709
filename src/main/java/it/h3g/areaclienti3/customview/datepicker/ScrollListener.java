/*
 * Callbacks that receive a PickerView when a scroll starts and when it finishes.
 */
package it.h3g.areaclienti3.customview.datepicker;

public interface ScrollListener {

	void onScrollStarted(PickerView pickerView);

	void onScrollFinished(PickerView pickerView);
}
