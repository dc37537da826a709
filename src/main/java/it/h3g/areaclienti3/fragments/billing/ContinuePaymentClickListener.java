package it.h3g.areaclienti3.fragments.billing;

import android.view.View;

class ContinuePaymentClickListener
  implements View.OnClickListener
{
  final PayNowFragment payNowFragment;
  
  ContinuePaymentClickListener(PayNowFragment paramPayNowFragment)
  {
    this.payNowFragment = paramPayNowFragment;
  }
  
  public void onClick(View paramView)
  {
    // Records the payment with the locally built transaction code, then dismisses.
    this.payNowFragment.sendPaymentResult();
    this.payNowFragment.mDialog.dismissDialog();
  }
}
