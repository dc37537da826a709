package it.h3g.areaclienti3.fragments.billing;

import android.os.Bundle;
import android.view.View;

import it.h3g.areaclienti3.util.Utils;

class InvoiceDownloadClickListener
  implements View.OnClickListener
{
  final PayNowFragment payNowFragment;
  final it.h3g.areaclienti3.data.ServiceBase invoice;
  
  InvoiceDownloadClickListener(PayNowFragment paramPayNowFragment, it.h3g.areaclienti3.data.ServiceBase paramServiceBase)
  {
    this.payNowFragment = paramPayNowFragment;
    this.invoice = paramServiceBase;
  }
  
  public void onClick(View paramView)
  {
    String str1 = this.invoice.getNumber().toString();
    String str2 = "";
    // A cutoff of -1 sends an empty svIndex. The cutoff is never null here, because
    // createInvoiceRow attaches this listener only for a non-null cutoff.
    if (this.invoice.getCutoff().longValue() != -1L) {
      str2 = this.invoice.getCutoff().toString();
    }
    Bundle localBundle = new Bundle();
    localBundle.putString("pbaInvoiceNumber", str1);
    localBundle.putString("svIndex", str2);
    Utils.logInfo("PpPayNowFragment", "Invoice pba =" + str1 + " svIndex =" + str2);
    this.payNowFragment.downloadPdf(localBundle);
  }
}
