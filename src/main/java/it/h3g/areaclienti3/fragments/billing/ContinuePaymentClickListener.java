/*
 * Popup button handler for the IGFS_20026 reply branch of handlePdfDownload: it sends the payment
 * record with the locally built transaction code, then dismisses the popup.
 */
package it.h3g.areaclienti3.fragments.billing;

import android.view.View;

class ContinuePaymentClickListener
  implements View.OnClickListener
{
  final PayNowFragment payNowFragment;
  
  ContinuePaymentClickListener(PayNowFragment payNowFragment)
  {
    this.payNowFragment = payNowFragment;
  }
  
  public void onClick(View view)
  {
    this.payNowFragment.sendPaymentResult();
    this.payNowFragment.mDialog.dismissDialog();
  }
}
