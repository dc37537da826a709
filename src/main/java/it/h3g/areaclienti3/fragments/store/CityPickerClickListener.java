package it.h3g.areaclienti3.fragments.store;

import android.os.Bundle;
import android.view.View;

import it.h3g.areaclienti3.util.Utils;

/**
 * Shows the city list; dialog positions must stay equal to indexes in fragment.cities.
 */
class CityPickerClickListener implements View.OnClickListener{
    final StoreFragment fragment;
    CityPickerClickListener(StoreFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        int c =0, checkedItem =0;
        String[] items = new String[fragment.cities.size()];
        for(Bundle city : fragment.cities){
            if(fragment.cityCode.equals(city.getString("id"))) checkedItem = c;
            // Entries without a name keep their slot with an empty label, so every later position
            // matches the list; the placeholder must stay first.
            if(city.containsKey("name")){
                Utils.logWarning("StoreFragment", "FOUND A CITY NAME = "+city.containsKey("name") + " CAPITALIZED = "+Utils.capitalizeWords(city.getString("name")));
                String name = city.getString("name");
                // the first entry is the placeholder and keeps its original casing
                if(c!=0) name = Utils.capitalizeWords(name);
                items[c] = name;
            } else {
                items[c] = "";
            }
            c++;
        }
        // checkedItem is only logged, never passed to the dialog.
        Utils.logWarning("StoreFragment", "Element selected = "+checkedItem);
        CityItemClickListener listener = new CityItemClickListener(this);
        this.fragment.mDialog.showListDialog(null, items, listener);
    }
}
