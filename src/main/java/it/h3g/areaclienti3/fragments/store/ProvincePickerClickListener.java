/*
 * Builds the fragment's province names into an array in list order and shows them in a list
 * dialog; a tap goes through ProvinceItemClickListener to selectProvince with that same position.
 * Position 0 is the placeholder that onProvincesLoaded inserts.
 */
package it.h3g.areaclienti3.fragments.store;

import android.os.Bundle;
import android.view.View;

import it.h3g.areaclienti3.util.Utils;

class ProvincePickerClickListener implements View.OnClickListener{
    final StoreFragment fragment;

    ProvincePickerClickListener(StoreFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        int c =0, checkedItem =0;
        String[] items = new String[fragment.provinces.size()];
        for(Bundle province : fragment.provinces){
            // checkedItem ends up as the position whose code matches the current provinceCode, and
            // stays 0 when none matches; it is only logged.
            if(fragment.provinceCode.equals(province.getString("code"))) checkedItem = c;
            // Entries without a name get an empty label, so every later dialog position
            // stays aligned with the list.
            if(province.containsKey("name")) {
            items[c] = province.getString("name");
            } else {
            items[c] = "";
            }
            c++;
        }
        Utils.logWarning("StoreFragment", "Element selected = "+checkedItem);
        ProvinceItemClickListener listener = new ProvinceItemClickListener(this);
        this.fragment.mDialog.showListDialog(null, items, listener);
    }
}
