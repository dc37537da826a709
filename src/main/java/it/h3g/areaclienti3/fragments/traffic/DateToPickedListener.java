/*
 * Handles a to date chosen in the platform picker: once isValidDate passes for field 2, the field
 * shows the day and toDate is snapped to 23:59:59. If that parse fails, toDate keeps the raw
 * instant and updateSubmitState is not called.
 */
package it.h3g.areaclienti3.fragments.traffic;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import java.text.DateFormat;
import java.util.Calendar;
import java.util.Locale;

class DateToPickedListener implements DatePickerDialog.OnDateSetListener {
    final CustomTrafficFragment owner;

    DateToPickedListener(CustomTrafficFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onDateSet(DatePicker datePicker, int year, int monthOfYear, int dayOfMonth) {
        Calendar temp = Calendar.getInstance();
        temp.set(year, monthOfYear, dayOfMonth);

        if (owner.isValidDate(temp.getTime(), 2)) {
            owner.toDateView.setText(DateFormat.getDateInstance(DateFormat.LONG, Locale.getDefault()).format(temp.getTime()));

            try {
                owner.toDate = CustomTrafficFragment.DATE_TIME_FORMAT.parse(CustomTrafficFragment.DATE_FORMAT.format(temp.getTime()) + " 23:59:59");
                owner.updateSubmitState();
            } catch (Exception ex) {
                owner.toDate = temp.getTime();
            }
        }
    }
}
