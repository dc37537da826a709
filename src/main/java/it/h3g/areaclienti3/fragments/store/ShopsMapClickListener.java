/*
 * Opens the shops map. It passes the fragment's whole results list as shops and its current
 * cityName as locality to a new StoreMapFragment, which the fragment pushes through
 * openNewFragment.
 */
package it.h3g.areaclienti3.fragments.store;

import android.os.Bundle;
import android.view.View;

import it.h3g.areaclienti3.fragments.BaseFragment;

/**
 * {@link View.OnClickListener} implementation for {@link StoreResultsFragment#shopsMapListener}
 */
class ShopsMapClickListener implements View.OnClickListener{

    final StoreResultsFragment fragment;

    ShopsMapClickListener(StoreResultsFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v){
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("shops", fragment.results);
        bundle.putString("locality", fragment.cityName);
        BaseFragment newFragment = new StoreMapFragment();
        newFragment.setArguments(bundle);
        fragment.openNewFragment(newFragment);
    }

}
