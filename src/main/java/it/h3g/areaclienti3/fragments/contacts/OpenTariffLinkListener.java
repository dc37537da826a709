/*
 * Passes a click on the tariff button to PlanDetailFragment.openTariffLink, which asks for
 * confirmation before the page opens.
 */
package it.h3g.areaclienti3.fragments.contacts;

import android.view.View;

class OpenTariffLinkListener implements View.OnClickListener {

    final PlanDetailFragment fragment;

    OpenTariffLinkListener(PlanDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        this.fragment.openTariffLink();
    }

}
