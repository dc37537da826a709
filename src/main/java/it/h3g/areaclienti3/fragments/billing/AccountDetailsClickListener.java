/*
 * Click handler that opens an AlreadyPaidFragment for one account and lets the owning
 * NormalizationFragment push it onto the screen stack.
 */
package it.h3g.areaclienti3.fragments.billing;

import android.os.Bundle;
import android.view.View;

class AccountDetailsClickListener implements View.OnClickListener {

    final NormalizationFragment fragment;
    final int accountIndex;

    AccountDetailsClickListener(NormalizationFragment fragment, int accountIndex) {
        this.fragment = fragment;
        this.accountIndex = accountIndex;
    }

    @Override
    public void onClick(View v) {
        AlreadyPaidFragment webPage = new AlreadyPaidFragment();
        Bundle args = new Bundle();
        // The index is the account's position in the full account list, as passed down by
        // rebuildAccountList through the invoice row builder.
        args.putInt("accountNumber", accountIndex);
        webPage.setArguments(args);
        fragment.openNewFragment(webPage);
    }
}
