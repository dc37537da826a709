package it.h3g.areaclienti3.fragments.billing;

import android.view.View;
import android.widget.AdapterView;

class YearItemClickListener
  implements AdapterView.OnItemClickListener
{
  final YearPickerClickListener yearPicker;
  final String[] years;
  
  YearItemClickListener(YearPickerClickListener paramYearPickerClickListener, String[] paramArrayOfString)
  {
    this.yearPicker = paramYearPickerClickListener;
    this.years = paramArrayOfString;
  }
  
  public void onItemClick(AdapterView<?> paramAdapterView, View paramView, int paramInt, long paramLong)
  {
    // The year string is stored unchanged. validateForm compares it as text with the current year.
    this.yearPicker.payNowFragment.expiryYear = this.years[paramInt];
    this.yearPicker.payNowFragment.yearRow.setText(this.yearPicker.payNowFragment.expiryYear);
    this.yearPicker.payNowFragment.mDialog.dismissDialog();
  }
}
