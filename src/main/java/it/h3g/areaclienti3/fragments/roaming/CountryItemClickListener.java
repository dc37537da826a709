/*
 * Receives the row picked in the country dialog and passes its position straight to selectCountry
 * as an index into the fragment's countries list. It then closes the dialog.
 */
package it.h3g.areaclienti3.fragments.roaming;

import android.view.View;
import android.widget.AdapterView;

class CountryItemClickListener implements AdapterView.OnItemClickListener {

    final CountryClickListener countryListener;

    CountryItemClickListener(CountryClickListener countryListener) {
        this.countryListener = countryListener;
    }

    @Override
    public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
        countryListener.fragment.selectCountry(position);
        countryListener.fragment.mDialog.dismissDialog();
    }

}
