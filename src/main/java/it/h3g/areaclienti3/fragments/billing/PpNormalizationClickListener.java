package it.h3g.areaclienti3.fragments.billing;

import android.os.Bundle;
import android.view.View;

import it.h3g.areaclienti3.util.Utils;

class PpNormalizationClickListener
  implements View.OnClickListener
{
  final NormalizationFragment fragment;
  final it.h3g.areaclienti3.data.ServiceBase invoice;
  
  PpNormalizationClickListener(NormalizationFragment paramNormalizationFragment, it.h3g.areaclienti3.data.ServiceBase paramServiceBase)
  {
    this.fragment = paramNormalizationFragment;
    this.invoice = paramServiceBase;
  }
  
  public void onClick(View paramView)
  {
    String str1 = this.invoice.getNumber().toString();
    String str2 = "";
    // A cutoff of -1 sends an empty svIndex instead of the number. The cutoff is unboxed without a
    // null check, so a null cutoff throws here.
    if (this.invoice.getCutoff().longValue() != -1L) {
      str2 = this.invoice.getCutoff().toString();
    }
    Bundle localBundle = new Bundle();
    localBundle.putString("pbaInvoiceNumber", str1);
    localBundle.putString("svIndex", str2);
    Utils.logInfo("PpNormalizationFragment", "Invoice pba =" + str1 + " svIndex =" + str2);
    this.fragment.downloadPdf(localBundle);
  }
}
