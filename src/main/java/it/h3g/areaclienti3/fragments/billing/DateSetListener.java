/*
 * Receives the day chosen in the platform date picker and, if compareDateToNow accepts it, stores
 * it on the fragment in two forms: the one the service reads and the one the field displays.
 */
package it.h3g.areaclienti3.fragments.billing;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import it.h3g.areaclienti3.R;

import java.text.DateFormat;
import java.util.Calendar;
import java.util.Locale;

class DateSetListener implements DatePickerDialog.OnDateSetListener {
    final AlreadyPaidFragment fragment;

    DateSetListener(AlreadyPaidFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDateSet(DatePicker datePicker, int year, int monthOfYear, int dayOfMonth) {
        Calendar calController = Calendar.getInstance();
        // monthOfYear is 0-based, like Calendar's month; the current time of day stays on the
        // calendar, but DATE_FORMAT drops it.
        calController.set(year, monthOfYear, dayOfMonth);
        // A result of 1 or -11 shows the alert and leaves selectedDate and the field unchanged,
        // the same rule the fragment's own onDateSet applies.
        if (fragment.compareDateToNow(calController.getTime(), AlreadyPaidFragment.DATE_FORMAT) == 1
                || fragment.compareDateToNow(calController.getTime(), AlreadyPaidFragment.DATE_FORMAT) == -11) {
            fragment.mDialog.showTextMessage("", fragment.getString(R.string.data_fattura_alert), fragment.getString(R.string.data_fattura_alert));
        } else {
            fragment.selectedDate = AlreadyPaidFragment.DATE_FORMAT.format(calController.getTime().getTime());
            fragment.dateField.setText(java.text.DateFormat.getDateInstance(DateFormat.LONG, Locale.getDefault()).format(calController.getTime()));
        }
    }
}
