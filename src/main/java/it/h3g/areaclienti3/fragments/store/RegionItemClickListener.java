/*
 * Handles a tap in the region list dialog by using the tapped position directly as an index into
 * the fragment's regions list, then closes the dialog.
 */
package it.h3g.areaclienti3.fragments.store;

import android.view.View;
import android.widget.AdapterView;

class RegionItemClickListener implements AdapterView.OnItemClickListener{
    final RegionPickerClickListener picker;
    RegionItemClickListener(RegionPickerClickListener picker){
        this.picker = picker;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        picker.fragment.selectRegion(position);
        picker.fragment.mDialog.dismissDialog();
    }
}
