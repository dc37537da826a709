/*
 * Click handler for ActivationFragment's status icon. It opens a PageFragment titled by
 * menu_billings with page "Billings" and from "billings", exactly as
 * OpenBillingsButtonClickListener does for the info icon.
 */
package it.h3g.areaclienti3.fragments.billing;

import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;

import it.h3g.areaclienti3.R;
import it.h3g.areaclienti3.fragments.BaseFragment;
import it.h3g.areaclienti3.fragments.PageFragment;

class OpenBillingsClickListener implements OnClickListener {
    final ActivationFragment fragment;

    OpenBillingsClickListener(final ActivationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        BaseFragment openFragment = new PageFragment(R.string.menu_billings);
        Bundle pageBundle = new Bundle();
        pageBundle.putString("page", "Billings");
        pageBundle.putString("from", "billings");
        openFragment.setArguments(pageBundle);
        fragment.openNewFragment(openFragment);
    }
}
