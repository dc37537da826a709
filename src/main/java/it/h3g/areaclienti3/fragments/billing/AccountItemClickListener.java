/*
 * Handles a tap in the account picker dialog. It sets the cache content, makes the tapped row the
 * fragment's current account, then closes the dialog.
 */
package it.h3g.areaclienti3.fragments.billing;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

class AccountItemClickListener implements OnItemClickListener {
    final AccountListClickListener listener;

    AccountItemClickListener(final AccountListClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onItemClick(AdapterView<?> arg0, View view, int index, long id) {
        listener.fragment.mCache.setContent("retrieveListInvoices");
        // The row index matches accounts because the dialog list is built from accounts in the
        // same order.
        listener.fragment.selectAccount(index);
        listener.fragment.mDialog.dismissDialog();
    }
}
