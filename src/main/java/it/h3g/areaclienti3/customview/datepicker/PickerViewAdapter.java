package it.h3g.areaclienti3.customview.datepicker;

import android.view.View;
import android.view.ViewGroup;

/**
 * The values of a PickerView, one view each.
 */
public interface PickerViewAdapter {

	int getItemsCount();

	/**
	 * The view of the value at index (0 to getItemsCount() - 1); convertView, when not null, is a
	 * view given out before that can be filled again.
	 */
	View getItem(int index, View convertView, ViewGroup parent);
}
