package it.h3g.areaclienti3.fragments.billing;

import android.os.Bundle;
import android.view.View;

class InvoiceDetailClickListener
  implements View.OnClickListener
{
  final NormalizationFragment fragment;
  final int accountIndex;
  final int invoiceIndex;
  
  InvoiceDetailClickListener(NormalizationFragment paramNormalizationFragment, int paramInt1, int paramInt2)
  {
    this.fragment = paramNormalizationFragment;
    this.accountIndex = paramInt1;
    this.invoiceIndex = paramInt2;
  }
  
  /**
   * Opens the payment form for one invoice. PayNowFragment reads both indices back under these
   * same keys.
   */
  public void onClick(View paramView)
  {
    PayNowFragment localPayNowFragment = new PayNowFragment();
    Bundle localBundle = new Bundle();
    localBundle.putInt("selectedAccount", this.accountIndex);
    localBundle.putInt("selectedInvoice", this.invoiceIndex);
    localPayNowFragment.setArguments(localBundle);
    this.fragment.openNewFragment(localPayNowFragment);
  }
}
