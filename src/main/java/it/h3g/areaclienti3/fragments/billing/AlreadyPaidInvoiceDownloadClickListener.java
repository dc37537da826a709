/*
 * Requests the PDF of one invoice row through the fragment's downloadPdf, passing the invoice
 * number and an index derived from the cutoff.
 */
package it.h3g.areaclienti3.fragments.billing;

import android.os.Bundle;
import android.view.View;

import it.h3g.areaclienti3.data.ServiceBase;
import it.h3g.areaclienti3.util.Utils;

class AlreadyPaidInvoiceDownloadClickListener implements View.OnClickListener {
    final AlreadyPaidFragment fragment;
    final ServiceBase serviceBase;

    AlreadyPaidInvoiceDownloadClickListener(AlreadyPaidFragment fragment, ServiceBase serviceBase) {
        this.fragment = fragment;
        this.serviceBase = serviceBase;
    }

    @Override
    public void onClick(View view) {
        String pbaNumber = serviceBase.getNumber().toString();
        String svIndex = "";
        // A cutoff of -1 sends an empty svIndex, and any other value sends its string.
        // createInvoiceRow attaches this listener only for non-null cutoffs other than -2.
        if (serviceBase.getCutoff().longValue() != -1L) {
            svIndex = serviceBase.getCutoff().toString();
        }
        Bundle bundle = new Bundle();
        bundle.putString("pbaInvoiceNumber", pbaNumber);
        bundle.putString("svIndex", svIndex);
        Utils.logInfo("PpAlreadyPaidFragment", "Invoice pba =" + pbaNumber + " svIndex =" + svIndex);
        fragment.downloadPdf(bundle);
    }
}
