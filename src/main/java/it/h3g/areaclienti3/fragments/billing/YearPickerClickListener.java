package it.h3g.areaclienti3.fragments.billing;

import android.view.View;

import it.h3g.areaclienti3.util.Utils;

class YearPickerClickListener
  implements View.OnClickListener
{
  final PayNowFragment payNowFragment;
  
  YearPickerClickListener(PayNowFragment paramPayNowFragment)
  {
    this.payNowFragment = paramPayNowFragment;
  }
  
  /**
   * Offers the years from getYearOptions. Like the month picker, it shows the list only when there
   * are at least two entries.
   */
  public void onClick(View paramView)
  {
    Utils.logInfo("PpPayNowFragment", "click su lista");
    String[] arrayOfString = this.payNowFragment.getYearOptions();
    YearItemClickListener localYearItemClickListener = new YearItemClickListener(this, arrayOfString);
    if (arrayOfString.length >= 2) {
      this.payNowFragment.mDialog.showListDialog(null, arrayOfString, localYearItemClickListener);
    }
  }
}
