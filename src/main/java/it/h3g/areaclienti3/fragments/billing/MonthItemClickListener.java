/*
 * Month list selection handler: it shows the chosen name on the month row, stores the month number
 * on PayNowFragment and closes the dialog.
 */
package it.h3g.areaclienti3.fragments.billing;

import android.view.View;
import android.widget.AdapterView;

class MonthItemClickListener
  implements AdapterView.OnItemClickListener
{
  final MonthPickerClickListener monthPicker;
  final String[] months;
  
  MonthItemClickListener(MonthPickerClickListener monthPicker, String[] months)
  {
    this.monthPicker = monthPicker;
    this.months = months;
  }
  
  public void onItemClick(AdapterView<?> parent, View view, int position, long id)
  {
    this.monthPicker.payNowFragment.monthRow.setText(this.months[position]);
    // Position 0 becomes "1", so validateForm can compare it with the one-based current month.
    this.monthPicker.payNowFragment.expiryMonth = Integer.toString(position + 1);
    this.monthPicker.payNowFragment.mDialog.dismissDialog();
  }
}
