package it.h3g.areaclienti3.fragments.store;

import android.view.View;

/**
 * The shops tab selects mode 0, the mode of getShopsInCityAction and of storeType "Negozi".
 */
class ShopsModeClickListener implements View.OnClickListener{
    final StoreFragment fragment;

    ShopsModeClickListener(StoreFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.selectMode(0);
    }
}
