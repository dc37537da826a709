/*
 * Year list selection handler: the picked year string is stored on PayNowFragment as expiryYear
 * and shown on the year row, and the dialog is closed.
 */
package it.h3g.areaclienti3.fragments.billing;

import android.view.View;
import android.widget.AdapterView;

class YearItemClickListener
  implements AdapterView.OnItemClickListener
{
  final YearPickerClickListener yearPicker;
  final String[] years;
  
  YearItemClickListener(YearPickerClickListener yearPicker, String[] years)
  {
    this.yearPicker = yearPicker;
    this.years = years;
  }
  
  public void onItemClick(AdapterView<?> parent, View view, int position, long id)
  {
    // The stored text is the same one validateForm compares with the current year.
    this.yearPicker.payNowFragment.expiryYear = this.years[position];
    this.yearPicker.payNowFragment.yearRow.setText(this.yearPicker.payNowFragment.expiryYear);
    this.yearPicker.payNowFragment.mDialog.dismissDialog();
  }
}
