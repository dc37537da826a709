/*
 * Starts the shops or services lookup for the city picked in the city row. The request is made
 * through the fragment's mService, and its response returns to StoreFragment.handlerFragment under
 * the same action name.
 */
package it.h3g.areaclienti3.fragments.store;

import android.os.Bundle;
import android.view.View;

import it.h3g.areaclienti3.util.Utils;

class SearchClickListener implements View.OnClickListener{
    final StoreFragment fragment;

    SearchClickListener(StoreFragment fragment){
        this.fragment = fragment;
    }



    @Override
    public void onClick(View v) {
        Utils.logInfo("StoreFragment", "START SEARCH, city name='" + this.fragment.cityCode + "'");
        // cityCode stays empty until a real city is picked; the placeholder city also has id "",
        // so picking it leads here to the error popup.
        if(this.fragment.cityCode.equals("")){
            Utils.logDebug("StoreFragment", "ERROR CITY NOT SELECTED");
            fragment.mDialog.showErrorPopup("3_STORE_E_COPERTURA", fragment.getString(2131231241), fragment.getString(2131231240), null);
        }
        else {
            String action = "";
            // The row's visible name is stored now because handlerFragment passes cityName on when
            // the response arrives.
            fragment.cityName = this.fragment.cityRow.getText().toString();
            if(fragment.getMode()==0)  action = "getShopsInCityAction";
            else if(fragment.getMode()==1) action = "getServicesInCityAction";
            if(fragment.mService != null){
                Bundle params = new Bundle();
                params.putString("city_id", this.fragment.cityCode);
                fragment.mService.startAction(action, params, true);
            }
        }


    }
}
