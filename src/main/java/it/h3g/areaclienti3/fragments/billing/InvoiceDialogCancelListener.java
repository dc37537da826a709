/*
 * Cancel button of the dialog raised by InvoiceActionListener; it only closes the dialog through
 * the listener's fragment and leaves the screen unchanged.
 */
package it.h3g.areaclienti3.fragments.billing;

import android.view.View;

class InvoiceDialogCancelListener implements View.OnClickListener {

    final InvoiceActionListener invoiceListener;

    InvoiceDialogCancelListener(InvoiceActionListener invoiceListener) {
        this.invoiceListener = invoiceListener;
    }

    @Override
    public void onClick(View view) {
        invoiceListener.fragment.mDialog.dismissDialog();
    }

}
