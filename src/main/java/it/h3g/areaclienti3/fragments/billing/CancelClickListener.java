/*
 * Cancel button handler for PayNowFragment: it hides the soft keyboard when an input manager
 * exists, then closes the fragment through finishFragment, so no payment is sent.
 */
package it.h3g.areaclienti3.fragments.billing;

import android.view.View;

class CancelClickListener
  implements View.OnClickListener
{
  final PayNowFragment payNowFragment;
  
  CancelClickListener(PayNowFragment payNowFragment)
  {
    this.payNowFragment = payNowFragment;
  }
  
  public void onClick(View view)
  {
    if (this.payNowFragment.inputMethodManager != null) {
      this.payNowFragment.inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
    this.payNowFragment.finishFragment();
  }
}
