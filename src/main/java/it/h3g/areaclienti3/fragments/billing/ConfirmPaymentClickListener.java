/*
 * Popup button handler for the first reply branch of handlePdfDownload: it sends the payment
 * record through sendPaymentResult, then dismisses the popup that held the button.
 */
package it.h3g.areaclienti3.fragments.billing;

import android.view.View;

class ConfirmPaymentClickListener
  implements View.OnClickListener
{
  final PayNowFragment payNowFragment;
  
  ConfirmPaymentClickListener(PayNowFragment payNowFragment)
  {
    this.payNowFragment = payNowFragment;
  }
  
  public void onClick(View view)
  {
    this.payNowFragment.sendPaymentResult();
    this.payNowFragment.mDialog.dismissDialog();
  }
}
