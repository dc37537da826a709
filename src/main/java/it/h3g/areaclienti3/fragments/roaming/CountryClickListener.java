/*
 * Opens a list dialog of the roaming fragment's country names when the country row is clicked. The
 * picked position comes back through CountryItemClickListener.
 */
package it.h3g.areaclienti3.fragments.roaming;

import android.view.View;

import it.h3g.areaclienti3.data.CountryItem;

class CountryClickListener implements View.OnClickListener {

    final RoamingFragment fragment;

    CountryClickListener(RoamingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Names keep list order, so dialog position i is countries index i, which selectCountry
        // relies on.
        String[] displayStrings = new String[fragment.countries.size()];
        int index = 0;
        for (CountryItem country : fragment.countries) {
            displayStrings[index] = country.getName();
            index++;
        }
        CountryItemClickListener itemClickListener = new CountryItemClickListener(this);
        fragment.mDialog.showListDialog(null, displayStrings, itemClickListener);
    }
}
