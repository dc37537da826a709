/*
 * Handles a from date chosen in the platform picker used outside API 16 to 20. It validates the
 * day with isValidDate as field 1, shows it in the from field and snaps fromDate to midnight. On
 * API 11 and later it then fits toDate and the to picker's limits to the new start before
 * refreshing the submit button.
 */
package it.h3g.areaclienti3.fragments.traffic;

import android.app.DatePickerDialog;
import android.os.Build;
import android.widget.DatePicker;

import it.h3g.areaclienti3.util.Utils;

import java.text.DateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

class DateFromPickedListener implements DatePickerDialog.OnDateSetListener {
    final CustomTrafficFragment owner;

    DateFromPickedListener(CustomTrafficFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onDateSet(DatePicker datePicker, int year, int monthOfYear, int dayOfMonth) {

        // getInstance keeps the current time of day, so the snap below is what sets fromDate to
        // midnight.
        Calendar temp = Calendar.getInstance();
        temp.set(year, monthOfYear, dayOfMonth);

        if (owner.isValidDate(temp.getTime(), 1)) {
            String temp_1 = DateFormat.getDateInstance(DateFormat.LONG, Locale.getDefault()).format(temp.getTime());
            owner.fromDateView.setText(temp_1);

            try {
                owner.fromDate = CustomTrafficFragment.DATE_TIME_FORMAT.parse(CustomTrafficFragment.DATE_FORMAT.format(temp.getTime()) + " 00:00:00");
            } catch (Exception e) {
                owner.fromDate = temp.getTime();
            }

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                // The "to" picker is limited to 30 days after the chosen start, never beyond the reference time
                Calendar minDate = Calendar.getInstance();
                // minDate holds the start plus 30 days, still at the current time of day, which is
                // the latest allowed to date. For example, a from date of 10 March gives 9 April;
                // with a reference on 1 April, the to picker ends on 1 April 23:59:59 instead.
                minDate.setTime(temp.getTime());
                minDate.add(Calendar.DAY_OF_MONTH, 30);

                Date now = new Date(owner.referenceTime);

                String minStr = CustomTrafficFragment.DATE_FORMAT.format(temp.getTime()) + " 00:00:00";
                String maxStr;

                if (minDate.getTime().after(now)) {
                    maxStr = CustomTrafficFragment.DATE_FORMAT.format(now) + " 23:59:59";
                } else {
                    maxStr = CustomTrafficFragment.DATE_FORMAT.format(minDate.getTime()) + " 23:59:59";
                }

                try {

                    if (owner.toDate != null) {
                        long toDateValue = owner.toDate.getTime();
                        long fromDateValue = owner.fromDate.getTime();

                        // A to date before the new start is cleared and the to picker is moved
                        // onto the start day. A to date past start plus 30 days is pulled back to
                        // that instant, and the picker and field are updated to match.
                        if (toDateValue < fromDateValue) {
                            String fromFMT = DateFormat.getDateInstance(DateFormat.LONG, Locale.getDefault()).format(fromDateValue);
                            owner.toDateView.setText(null);
                            owner.toDate = null;
                            owner.toPicker.getDatePicker().updateDate(year, monthOfYear, dayOfMonth);

                        } else if (toDateValue > minDate.getTime().getTime()) {
                            owner.toDate = new Date();
                            owner.toDate.setTime(minDate.getTime().getTime());
                            owner.toPicker.getDatePicker().updateDate(minDate.get(Calendar.YEAR), minDate.getTime().getMonth(), minDate.getTime().getDate());
                            owner.toDateView.setText(DateFormat.getDateInstance(DateFormat.LONG, Locale.getDefault()).format(minDate.getTime()));
                        } else {
                            // A to date inside the new range is kept, as its field still shows it.
                        }

                    } else {
                        // With no to date yet, toDate takes the start instant and the to picker
                        // opens on the start day. The to field text is not set here, so
                        // updateSubmitState keeps submit disabled until a to date is picked.
                        owner.toDate = new Date();
                        owner.toDate.setTime(temp.getTime().getTime());
                        owner.toPicker.getDatePicker().updateDate(year, monthOfYear, dayOfMonth);

                    }

                    // Limits are applied after the date changes above; a parse failure is logged
                    // and the earlier limits stay.
                    owner.toPicker.getDatePicker().setMinDate(CustomTrafficFragment.DATE_TIME_FORMAT.parse(minStr).getTime());
                    owner.toPicker.getDatePicker().setMaxDate(CustomTrafficFragment.DATE_TIME_FORMAT.parse(maxStr).getTime());

                } catch (Exception e) {
                    Utils.logDebug(CustomTrafficFragment.TAG, Arrays.toString(e.getStackTrace()));
                }
            }

            owner.updateSubmitState();
        }
    }
}
