/*
 * Opens the info page from the normalization screen: a WebPageFragment titled with the payment
 * title resource, told to load the page "info_mdp" with the asset flag set.
 */
package it.h3g.areaclienti3.fragments.billing;

import android.os.Bundle;
import android.view.View;

import it.h3g.areaclienti3.R;

class NormalizationLinkListener implements View.OnClickListener {

    final NormalizationFragment fragment;

    NormalizationLinkListener(NormalizationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        BillingFragment webPage = new WebPageFragment(R.string.PB_normalizationPaymentTitle);
        Bundle args = new Bundle();
        args.putString("page", "info_mdp");
        args.putBoolean("asset", true);
        webPage.setArguments(args);
        fragment.openNewFragment(webPage);
    }
}
