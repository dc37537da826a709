/*
 * Primary button of the home invoice row; it opens ActivationFragment whether the row shows open
 * invoices or none.
 */
package it.h3g.areaclienti3.fragments.billing;

import android.view.View;

class OpenPaymentFragmentListener implements View.OnClickListener {

    final HomeFragment fragment;

    OpenPaymentFragmentListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.openNewFragment(new ActivationFragment());
    }
}
