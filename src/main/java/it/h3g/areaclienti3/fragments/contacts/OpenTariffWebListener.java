/*
 * Confirm button of the tariff dialog: it opens the tariff page through
 * PlanDetailFragment.openTariffWeb, then dismisses the dialog.
 */
package it.h3g.areaclienti3.fragments.contacts;

import android.view.View;

class OpenTariffWebListener implements View.OnClickListener {

    final PlanDetailFragment fragment;

    OpenTariffWebListener(PlanDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        this.fragment.openTariffWeb();
        this.fragment.mDialog.dismissDialog();
    }

}
