/*
 * Requests the PDF of one invoice from the payment form: the invoice number and its cutoff value
 * go into a bundle that PayNowFragment.downloadPdf receives.
 */
package it.h3g.areaclienti3.fragments.billing;

import android.os.Bundle;
import android.view.View;

import it.h3g.areaclienti3.util.Utils;

class InvoiceDownloadClickListener
  implements View.OnClickListener
{
  final PayNowFragment payNowFragment;
  final it.h3g.areaclienti3.data.ServiceBase invoice;
  
  InvoiceDownloadClickListener(PayNowFragment payNowFragment, it.h3g.areaclienti3.data.ServiceBase invoice)
  {
    this.payNowFragment = payNowFragment;
    this.invoice = invoice;
  }
  
  public void onClick(View view)
  {
    String invoiceNumber = this.invoice.getNumber().toString();
    String svIndex = "";
    // A cutoff of -1 is sent as an empty svIndex, and any other value, such as 5, as its text "5";
    // createInvoiceRow attaches this listener only when the cutoff is non-null.
    if (this.invoice.getCutoff().longValue() != -1L) {
      svIndex = this.invoice.getCutoff().toString();
    }
    Bundle args = new Bundle();
    args.putString("pbaInvoiceNumber", invoiceNumber);
    args.putString("svIndex", svIndex);
    Utils.logInfo("PpPayNowFragment", "Invoice pba =" + invoiceNumber + " svIndex =" + svIndex);
    this.payNowFragment.downloadPdf(args);
  }
}
