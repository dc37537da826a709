/*
 * Opens the calendar dialog for the from field on API 16 to 20. It stores the tapped view id in
 * selectedFieldId so the fragment's onDateSet sets fromDate. The dialog starts on referenceTime
 * minus 30 days; Joda months run from 1, so one is subtracted to get the 0-based Calendar month.
 */
package it.h3g.areaclienti3.fragments.traffic;

import android.view.View;

import it.h3g.areaclienti3.datepickermaterial.calendardatepicker.CalendarDatePickerDialog;

import java.util.Calendar;

import org.joda.time.DateTime;

class OpenFromCalendarClickListener implements View.OnClickListener{
    final CustomTrafficFragment owner;

    OpenFromCalendarClickListener (CustomTrafficFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        owner.selectedFieldId = view.getId();

        Calendar minDate = Calendar.getInstance();
        minDate.setTimeInMillis(owner.referenceTime);
        minDate.add(Calendar.DAY_OF_MONTH, -30);
        DateTime min = new DateTime(minDate.getTimeInMillis());

        CalendarDatePickerDialog.newInstance(owner,
                min.getYear(),
                min.getMonthOfYear() - 1,
                min.getDayOfMonth())
                .show(owner.getActivity().getSupportFragmentManager(), "Nome calendario");
    }
}
