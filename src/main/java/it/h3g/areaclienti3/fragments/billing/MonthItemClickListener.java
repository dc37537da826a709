package it.h3g.areaclienti3.fragments.billing;

import android.view.View;
import android.widget.AdapterView;

class MonthItemClickListener
  implements AdapterView.OnItemClickListener
{
  final MonthPickerClickListener monthPicker;
  final String[] months;
  
  MonthItemClickListener(MonthPickerClickListener paramMonthPickerClickListener, String[] paramArrayOfString)
  {
    this.monthPicker = paramMonthPickerClickListener;
    this.months = paramArrayOfString;
  }
  
  public void onItemClick(AdapterView<?> paramAdapterView, View paramView, int paramInt, long paramLong)
  {
    this.monthPicker.payNowFragment.monthRow.setText(this.months[paramInt]);
    // List position is zero-based, so position 0 becomes "1". validateForm parses this as an
    // integer.
    this.monthPicker.payNowFragment.expiryMonth = Integer.toString(paramInt + 1);
    this.monthPicker.payNowFragment.mDialog.dismissDialog();
  }
}
