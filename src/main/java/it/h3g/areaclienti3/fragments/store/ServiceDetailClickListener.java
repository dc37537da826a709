/*
 * Opens the detail screen for a shop row. The clicked view's Integer tag is the index into the
 * fragment's results list, and that bundle is passed as results to a new StoreDetailsFragment.
 * Rows with an empty longitude or latitude get an error message instead.
 */
package it.h3g.areaclienti3.fragments.store;

import android.os.Bundle;
import android.view.View;

import it.h3g.areaclienti3.R;
import it.h3g.areaclienti3.fragments.BaseFragment;

/**
 * {@link View.OnClickListener} implementation for {@link StoreResultsFragment#serviceDetailListener}
 */
class ServiceDetailClickListener implements View.OnClickListener{

    final StoreResultsFragment fragment;

    ServiceDetailClickListener(StoreResultsFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view){ //opening the detail section
        int position = ((Integer) view.getTag()).intValue();
        Bundle tempBundle = fragment.results.get(position);
        // getString returns null for a missing key, so both coordinate keys must be present before
        // equals is called.
        if(!tempBundle.getString("longitude").equals("") && !tempBundle.getString("latitude").equals("")){
            Bundle bundle = new Bundle();
            bundle.putBundle("results", tempBundle);
            BaseFragment newFragment = new StoreDetailsFragment();
            newFragment.setArguments(bundle);
            fragment.openNewFragment(newFragment);
        }else{
            fragment.mDialog.showTextMessage("3_STORE_E_COPERTURA", fragment.getString(R.string.spinner_store_sry), fragment.getString(R.string.try_store));
        }
    }

}
