/*
 * Handles a tap in the account picker dialog: the tapped position becomes the selected account in
 * InvoicesFragment, and then the dialog closes.
 */
package it.h3g.areaclienti3.fragments.billing;

import android.view.View;
import android.widget.AdapterView;

class AccountPickedListener implements AdapterView.OnItemClickListener {

    final AccountSelectListener selectListener;

    AccountPickedListener(AccountSelectListener selectListener) {
        this.selectListener = selectListener;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long arg3) {
        selectListener.fragment.mCache.setContent("retrieveListInvoices");
        // The position maps straight to an index in accountContainers, because
        // AccountSelectListener builds the names in list order.
        selectListener.fragment.selectAccount(position);
        selectListener.fragment.mDialog.dismissDialog();
    }
}
