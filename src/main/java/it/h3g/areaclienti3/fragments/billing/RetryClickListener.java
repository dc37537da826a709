/*
 * Closes the popup opened by BillingFragment.checkBillingData for unusable billing data, then pops
 * fragments back to the home fragment.
 */
package it.h3g.areaclienti3.fragments.billing;

import android.view.View;

class RetryClickListener implements View.OnClickListener {
    final BillingFragment fragment;

    RetryClickListener(BillingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.mDialog.dismissDialog();
        fragment.popToRootFragment();
    }
}
