/*
 * Opens the account picker when the selector row is tapped. The names of the fragment's sorted
 * accounts are copied in list order into an array and shown as a list dialog, and
 * AccountItemClickListener handles the choice.
 */
package it.h3g.areaclienti3.fragments.billing;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView.OnItemClickListener;

import it.h3g.areaclienti3.data.ServiceSection;
import it.h3g.areaclienti3.util.Utils;

class AccountListClickListener implements OnClickListener {
    final ActivationFragment fragment;

    AccountListClickListener(final ActivationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        Utils.logInfo("PpActivationFragment", "click su lista");

        // A null or empty accounts list does nothing.
        if (!(fragment.accounts == null || fragment.accounts.size() == 0)) {
            String[] list = new String[fragment.accounts.size()];
            int counter = 0;
            for (final ServiceSection section : fragment.accounts) {
                // The counter keeps list[i] aligned with accounts.get(i), which the item listener
                // relies on when it passes the tapped index to selectAccount.
                list[counter] = section.getSource().getName();
                counter++;
            }
            Utils.logInfo("PpActivationFragment", "List Lenght = " + list.length);
            OnItemClickListener listener = new AccountItemClickListener(this);
            // A single account shows no dialog; onCreateView and checkBillingData also hide the
            // selector in that case.
            if (list.length >= 2) {
                fragment.mDialog.showListDialog(null, list, listener);
            }
        }
    }
}
