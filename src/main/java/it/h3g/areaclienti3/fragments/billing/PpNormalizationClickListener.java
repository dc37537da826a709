/*
 * Requests an invoice PDF from the normalization screen: the invoice number and its cutoff value
 * go into a bundle for NormalizationFragment.downloadPdf, the same steps
 * InvoiceDownloadClickListener runs for the payment form.
 */
package it.h3g.areaclienti3.fragments.billing;

import android.os.Bundle;
import android.view.View;

import it.h3g.areaclienti3.util.Utils;

class PpNormalizationClickListener
  implements View.OnClickListener
{
  final NormalizationFragment fragment;
  final it.h3g.areaclienti3.data.ServiceBase invoice;
  
  PpNormalizationClickListener(NormalizationFragment fragment, it.h3g.areaclienti3.data.ServiceBase invoice)
  {
    this.fragment = fragment;
    this.invoice = invoice;
  }
  
  public void onClick(View view)
  {
    String invoiceNumber = this.invoice.getNumber().toString();
    String svIndex = "";
    // A cutoff of -1 is sent as an empty svIndex and any other value as its text. The invoice must
    // have a non-null cutoff, since longValue is called on it.
    if (this.invoice.getCutoff().longValue() != -1L) {
      svIndex = this.invoice.getCutoff().toString();
    }
    Bundle args = new Bundle();
    args.putString("pbaInvoiceNumber", invoiceNumber);
    args.putString("svIndex", svIndex);
    Utils.logInfo("PpNormalizationFragment", "Invoice pba =" + invoiceNumber + " svIndex =" + svIndex);
    this.fragment.downloadPdf(args);
  }
}
