/*
 * Opens the calendar dialog for the to field. It records the tapped view id in selectedFieldId
 * first, starts on the reference day and shifts the Joda month to the 0-based Calendar month.
 */
package it.h3g.areaclienti3.fragments.traffic;

import android.view.View;

import it.h3g.areaclienti3.datepickermaterial.calendardatepicker.CalendarDatePickerDialog;

import org.joda.time.DateTime;

class OpenToCalendarClickListener implements View.OnClickListener {
    final CustomTrafficFragment owner;

    OpenToCalendarClickListener(CustomTrafficFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        owner.selectedFieldId = view.getId();
        DateTime now = new DateTime(owner.referenceTime);

        CalendarDatePickerDialog.newInstance(owner,
                now.getYear(),
                now.getMonthOfYear() - 1,
                now.getDayOfMonth())
                .show(owner.getActivity().getSupportFragmentManager(), "Nome calendario");
    }
}
