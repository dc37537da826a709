/*
 * Opens the map dialog only when the fragment's location permission check passes; otherwise that
 * check starts a permission request and nothing opens now.
 */
package it.h3g.areaclienti3.fragments.store;

import android.view.View;

class MapButtonClickListener implements View.OnClickListener{
    final StoreFragment fragment;

    MapButtonClickListener(StoreFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        boolean permessoOttenuto = fragment.checkLocationPermission();
        if(permessoOttenuto) {
        	fragment.openMapDialog();
        } 
    }
}
