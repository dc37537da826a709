/*
 * Handles the roaming terms button: it reads countryInfo's subscription HTML when clicked, passes
 * it to a new RoamingInfoWebFragment under "roaming_info_data", and opens that fragment through
 * the source fragment's openNewFragment.
 */
package it.h3g.areaclienti3.fragments.roaming;

import android.os.Bundle;
import android.view.View;

import it.h3g.areaclienti3.fragments.BaseFragment;

class RoamingTermsClickListener implements android.view.View.OnClickListener{

    final RoamingInfoFragment fragment;

    RoamingTermsClickListener(RoamingInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Bundle data = new Bundle();
        data.putString("roaming_info_data", fragment.countryInfo.getSubscription());

        BaseFragment webRoamingInfo = new RoamingInfoWebFragment();
        webRoamingInfo.setArguments(data);

        fragment.openNewFragment(webRoamingInfo);
    }
}
