/*
 * Builds the fragment's region names into an array in list order and shows them in a list dialog;
 * a tap goes through RegionItemClickListener to selectRegion with that same position. Position 0
 * is the placeholder that onRegionsLoaded inserts.
 */
package it.h3g.areaclienti3.fragments.store;

import android.os.Bundle;
import android.view.View;

import it.h3g.areaclienti3.util.Utils;

class RegionPickerClickListener implements View.OnClickListener{
    final StoreFragment fragment;
    RegionPickerClickListener(StoreFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        int c =0, checkedItem =0;
        String[] items = new String[fragment.regions.size()];
        for(Bundle region : fragment.regions){
            // checkedItem ends up as the position whose id matches the current regionId, and stays
            // 0 when none matches; it is only logged.
            if(fragment.regionId.equals(region.getString("id"))) checkedItem = c;
            // Entries without a name keep their slot with an empty label, so every dialog position
            // matches the list.
            if(region.containsKey("name")) {
                items[c] = region.getString("name");
            } else {
                items[c] = "";
            }
            c++;
        }
        Utils.logWarning("StoreFragment", "Region selected = " + checkedItem);
        RegionItemClickListener listener = new RegionItemClickListener(this);
        this.fragment.mDialog.showListDialog(null, items, listener);

    }
}
