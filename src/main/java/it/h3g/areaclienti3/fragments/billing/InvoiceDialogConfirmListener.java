/*
 * Confirm button of the InvoiceActionListener dialog: it opens NormalizationFragment and then
 * closes the dialog through the same fragment's dialog helper.
 */
package it.h3g.areaclienti3.fragments.billing;

import android.view.View;

class InvoiceDialogConfirmListener implements View.OnClickListener {

    final InvoiceActionListener invoiceListener;

    InvoiceDialogConfirmListener(InvoiceActionListener invoiceListener) {
        this.invoiceListener = invoiceListener;
    }

    @Override
    public void onClick(View view) {
        invoiceListener.fragment.openNewFragment(new NormalizationFragment());
        invoiceListener.fragment.mDialog.dismissDialog();

    }
}
