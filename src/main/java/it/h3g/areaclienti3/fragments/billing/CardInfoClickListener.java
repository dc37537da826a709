/*
 * Info-icon handler for PayNowFragment: each click shows a string resource as an icon message
 * through the fragment's shared dialog helper.
 */
package it.h3g.areaclienti3.fragments.billing;

import android.view.View;

class CardInfoClickListener
  implements View.OnClickListener
{
  final PayNowFragment payNowFragment;
  
  CardInfoClickListener(PayNowFragment payNowFragment)
  {
    this.payNowFragment = payNowFragment;
  }
  
  public void onClick(View view)
  {
    this.payNowFragment.mDialog.showIconMessage(this.payNowFragment.getString(2131232071), 2);
  }
}
