/*
 * Handles the normalization button on an invoice row in InvoicesFragment. Level-1 invoices first
 * ask for confirmation in a two-button dialog handled by InvoiceDialogConfirmListener and
 * InvoiceDialogCancelListener. Any other level opens NormalizationFragment at once.
 */
package it.h3g.areaclienti3.fragments.billing;

import android.view.View;

import it.h3g.areaclienti3.R;
import it.h3g.areaclienti3.data.ServiceBase;

class InvoiceActionListener implements View.OnClickListener {

    final InvoicesFragment fragment;
    final ServiceBase invoice;

    InvoiceActionListener(InvoicesFragment fragment, ServiceBase invoice) {
        this.fragment = fragment;
        this.invoice = invoice;
    }

    @Override
    public void onClick(View view) {
        // Confirming the dialog ends in the same NormalizationFragment as the direct path.
        if (invoice.getLevel() == 1) {
            fragment.mDialog.showTwoButtonDialog(
                    fragment.mContext.getString(R.string.PB_disableMdpTitle),
                    fragment.mContext.getString(R.string.PB_disableButton),
                    fragment.mContext.getString(R.string.MBE_Cancellation_no),
                    new InvoiceDialogConfirmListener(this), new InvoiceDialogCancelListener(this));
        } else {
            fragment.openNewFragment(new NormalizationFragment());
        }
    }
}
