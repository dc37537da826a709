/*
 * Handles a tap in the city list dialog by using the tapped position directly as an index into the
 * fragment's cities list, then closes the dialog.
 */
package it.h3g.areaclienti3.fragments.store;

import android.view.View;
import android.widget.AdapterView;

class CityItemClickListener implements AdapterView.OnItemClickListener{
    final CityPickerClickListener picker;
    CityItemClickListener(CityPickerClickListener picker){
        this.picker = picker;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        picker.fragment.selectCity(position);
        picker.fragment.mDialog.dismissDialog();
    }
}
