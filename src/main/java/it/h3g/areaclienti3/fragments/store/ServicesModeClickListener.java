package it.h3g.areaclienti3.fragments.store;

import android.view.View;

/**
 * The services tab selects mode 1, which highlights the services tab.
 */
class ServicesModeClickListener implements View.OnClickListener{
    final StoreFragment fragment;

    ServicesModeClickListener(StoreFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.selectMode(1);
    }
}
