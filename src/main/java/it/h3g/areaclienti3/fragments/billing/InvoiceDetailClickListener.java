/*
 * Opens the payment form for one invoice from the normalization screen: the account and invoice
 * positions given at construction go into the new PayNowFragment's arguments, where onCreateView
 * reads them and lets them win over saved state.
 */
package it.h3g.areaclienti3.fragments.billing;

import android.os.Bundle;
import android.view.View;

class InvoiceDetailClickListener
  implements View.OnClickListener
{
  final NormalizationFragment fragment;
  final int accountIndex;
  final int invoiceIndex;
  
  InvoiceDetailClickListener(NormalizationFragment fragment, int accountIndex, int invoiceIndex)
  {
    this.fragment = fragment;
    this.accountIndex = accountIndex;
    this.invoiceIndex = invoiceIndex;
  }
  
  public void onClick(View view)
  {
    PayNowFragment paymentForm = new PayNowFragment();
    Bundle args = new Bundle();
    args.putInt("selectedAccount", this.accountIndex);
    args.putInt("selectedInvoice", this.invoiceIndex);
    paymentForm.setArguments(args);
    this.fragment.openNewFragment(paymentForm);
  }
}
