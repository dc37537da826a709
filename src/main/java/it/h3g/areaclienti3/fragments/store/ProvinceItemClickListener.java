/*
 * Handles a tap in the province list dialog by using the tapped position directly as an index into
 * the fragment's provinces list, then closes the dialog.
 */
package it.h3g.areaclienti3.fragments.store;

import android.view.View;
import android.widget.AdapterView;

class ProvinceItemClickListener implements AdapterView.OnItemClickListener{
    final ProvincePickerClickListener picker;
    ProvinceItemClickListener(ProvincePickerClickListener picker){
        this.picker = picker;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        picker.fragment.selectProvince(position);
        picker.fragment.mDialog.dismissDialog();
    }
}
