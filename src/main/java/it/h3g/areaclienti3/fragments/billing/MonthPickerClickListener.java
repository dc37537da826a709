/*
 * Month row handler: each click fetches the month names from PayNowFragment and opens them in a
 * list dialog, whose picks MonthItemClickListener applies back to the fragment.
 */
package it.h3g.areaclienti3.fragments.billing;

import android.view.View;

import it.h3g.areaclienti3.util.Utils;

class MonthPickerClickListener
  implements View.OnClickListener
{
  final PayNowFragment payNowFragment;
  
  MonthPickerClickListener(PayNowFragment payNowFragment)
  {
    this.payNowFragment = payNowFragment;
  }
  
  public void onClick(View view)
  {
    Utils.logInfo("PpPayNowFragment", "click su lista");
    String[] monthNames = this.payNowFragment.getMonthNames();
    MonthItemClickListener itemListener = new MonthItemClickListener(this, monthNames);
    // getMonthNames returns 12 entries, so this guard lets the dialog open.
    if (monthNames.length >= 2) {
      this.payNowFragment.mDialog.showListDialog(null, monthNames, itemListener);
    }
  }
}
