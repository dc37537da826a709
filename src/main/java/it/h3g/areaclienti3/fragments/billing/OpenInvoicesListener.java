/*
 * Link on the home status row that opens InvoicesFragment through the home screen's
 * openNewFragment.
 */
package it.h3g.areaclienti3.fragments.billing;

import android.view.View;

class OpenInvoicesListener implements View.OnClickListener {

    final HomeFragment fragment;

    OpenInvoicesListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.openNewFragment(new InvoicesFragment());
    }
}
