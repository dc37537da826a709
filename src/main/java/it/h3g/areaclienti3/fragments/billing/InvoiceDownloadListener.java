/*
 * Download button on an invoice row: it puts the invoice number and cutoff index in a Bundle and
 * hands them to InvoicesFragment.downloadPdf.
 */
package it.h3g.areaclienti3.fragments.billing;

import android.os.Bundle;
import android.view.View;

import it.h3g.areaclienti3.data.ServiceBase;
import it.h3g.areaclienti3.util.Utils;

class InvoiceDownloadListener implements View.OnClickListener {

    final InvoicesFragment fragment;
    final ServiceBase invoice;

    InvoiceDownloadListener(InvoicesFragment fragment, ServiceBase invoice) {
        this.fragment = fragment;
        this.invoice = invoice;
    }

    @Override
    public void onClick(View view) {
        String pbaNumber = invoice.getNumber().toString();
        String svIndex;
        // A cutoff of -1 is sent as an empty svIndex, and any other value is sent as text, so 3
        // becomes "3". Rows get this listener only when the cutoff is non-null and not -2.
        if (invoice.getCutoff() != -1) {
            svIndex = invoice.getCutoff().toString();
        } else {
            svIndex = "";
        }

        Bundle args = new Bundle();
        args.putString("pbaInvoiceNumber", pbaNumber);
        args.putString("svIndex", svIndex);
        Utils.logInfo("PpInvoicesFragment", "Invoice pba =" + pbaNumber + " svIndex =" + svIndex);
        fragment.downloadPdf(args);

    }
}
