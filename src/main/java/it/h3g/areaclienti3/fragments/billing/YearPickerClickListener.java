/*
 * Year row handler: each click builds the seven year options and opens them in a list dialog,
 * whose picks YearItemClickListener writes back to PayNowFragment.
 */
package it.h3g.areaclienti3.fragments.billing;

import android.view.View;

import it.h3g.areaclienti3.util.Utils;

class YearPickerClickListener
  implements View.OnClickListener
{
  final PayNowFragment payNowFragment;
  
  YearPickerClickListener(PayNowFragment payNowFragment)
  {
    this.payNowFragment = payNowFragment;
  }
  
  public void onClick(View view)
  {
    Utils.logInfo("PpPayNowFragment", "click su lista");
    String[] years = this.payNowFragment.getYearOptions();
    YearItemClickListener itemListener = new YearItemClickListener(this, years);
    // getYearOptions returns seven entries, so the dialog opens on every click.
    if (years.length >= 2) {
      this.payNowFragment.mDialog.showListDialog(null, years, itemListener);
    }
  }
}
