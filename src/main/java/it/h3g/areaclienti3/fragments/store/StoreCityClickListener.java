package it.h3g.areaclienti3.fragments.store;

import android.os.Bundle;
import android.view.View;

import it.h3g.areaclienti3.R;

/**
 * {@link View.OnClickListener} implementation for {@link StoreResultsFragment#shopClickListener}
 */
class StoreCityClickListener implements View.OnClickListener{

    final StoreResultsFragment fragment;

    StoreCityClickListener(StoreResultsFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view){
        int position = view.getId();
        Bundle tempBundle = fragment.results.get(position);

        fragment.selectedName = tempBundle.getString("name");
        String action = "";

        if(fragment.storeType == null)
            fragment.storeType = "";

        if(fragment.storeType.equals(fragment.getString(R.string.shop))){ //chiamare l'azione della lista dei negozi
            action = "getShopsInCityAction";
        }else if(fragment.storeType.equals(fragment.getString(R.string.service))){ //chiamare l'azione della lista del servizio
            action = "getServicesInCityAction";
        }
        if(fragment.mService != null){ //chiamo il servizio con l'id della città selezionata
            Bundle bundle = new Bundle();
            bundle.putString("city_id", tempBundle.getString("id"));
            fragment.mService.startAction(action, bundle, true);
        }
    }

}
