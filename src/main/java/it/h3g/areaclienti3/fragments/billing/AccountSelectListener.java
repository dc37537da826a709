/*
 * Opens a list dialog of account names when the account selector of InvoicesFragment is tapped.
 * Names are collected in iteration order, so the position later handled by AccountPickedListener
 * points at the same account.
 */
package it.h3g.areaclienti3.fragments.billing;

import android.view.View;

import it.h3g.areaclienti3.data.ServiceSection;
import it.h3g.areaclienti3.util.Utils;

import java.util.Iterator;

class AccountSelectListener implements View.OnClickListener {

    final InvoicesFragment fragment;

    AccountSelectListener(InvoicesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Utils.logInfo("PpInvoicesFragment", "click su lista");
        // With no accounts there is nothing to pick, so it returns before building an empty array.
        if (fragment.accountContainers == null || fragment.accountContainers.size() == 0) {
            return;
        }
        String[] accountNames = new String[fragment.accountContainers.size()];
        int j = 0;
        Iterator<ServiceSection> iterator = fragment.accountContainers.iterator();
        while (iterator.hasNext()) {
            ServiceSection accountContainer = iterator.next();
            accountNames[j] = accountContainer.getSource().getName();
            j++;
        }
        Utils.logInfo("PpInvoicesFragment", "List Lenght = " + accountNames.length);
        final AccountPickedListener pickerListener = new AccountPickedListener(this);
        // A single account offers no choice, so no dialog is shown.
        if (accountNames.length >= 2) {
            fragment.mDialog.showListDialog(null, accountNames, pickerListener);
        }
    }
}
