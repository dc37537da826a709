/*
 * Opens EmailDetailFragment for the account shown in ActivationFragment. It passes that account's
 * ServiceInfo as "accountDetail" and numberDetail 1, the same arguments the fragment sends after a
 * successful status check.
 */
package it.h3g.areaclienti3.fragments.billing;

import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;

import it.h3g.areaclienti3.fragments.BaseFragment;
import it.h3g.areaclienti3.util.Utils;

class EmailClickListener implements OnClickListener {
    final ActivationFragment fragment;

    EmailClickListener(final ActivationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        Utils.logInfo("PpActivationFragment", "click su email");
        BaseFragment openFragment = new EmailDetailFragment();
        Bundle emailBundle = new Bundle();
        // Needs a loaded, non-empty accounts list and a valid current index.
        emailBundle.putSerializable("accountDetail", fragment.accounts.get(fragment.currentAccountIndex).getSource());
        emailBundle.putInt("numberDetail", 1);
        openFragment.setArguments(emailBundle);
        fragment.openNewFragment(openFragment);
    }
}
