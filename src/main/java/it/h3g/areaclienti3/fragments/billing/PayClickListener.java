/*
 * Pay button handler: it hides the soft keyboard when an input manager exists, then calls
 * submitPayment, which validates the form before sending anything.
 */
package it.h3g.areaclienti3.fragments.billing;

import android.view.View;

class PayClickListener
  implements View.OnClickListener
{
  final PayNowFragment payNowFragment;
  
  PayClickListener(PayNowFragment payNowFragment)
  {
    this.payNowFragment = payNowFragment;
  }
  
  public void onClick(View view)
  {
    if (this.payNowFragment.inputMethodManager != null) {
      this.payNowFragment.inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
    this.payNowFragment.submitPayment();
  }
}
