package it.h3g.areaclienti3.fragments.store;

import android.view.View;

class CityNameSearchClickListener implements View.OnClickListener{
    final StoreFragment fragment;

    CityNameSearchClickListener(StoreFragment fragment){
        this.fragment = fragment;
    }


    @Override
    public void onClick(View v) {
        // Text shorter than three characters is rejected after trimming, so surrounding spaces
        // do not count toward the minimum.
        if(fragment.cityField.getText().toString().trim().equals(""))
            fragment.mDialog.showIconMessage(fragment.getString(2131231238), 2);
        else if(fragment.cityField.getText().toString().trim().length()<3)
            fragment.mDialog.showIconMessage(fragment.getString(2131231239), 2);
        else fragment.searchCities(fragment.cityField.getText().toString().trim());
    }
}
