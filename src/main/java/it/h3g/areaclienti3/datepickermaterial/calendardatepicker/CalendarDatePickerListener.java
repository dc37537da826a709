package it.h3g.areaclienti3.datepickermaterial.calendardatepicker;

/**
 * Hears the date the user chose in a CalendarDatePickerDialog.
 */
public interface CalendarDatePickerListener {

    /**
     * @param monthOfYear 0 to 11, as in Calendar
     */
    void onDateSet(CalendarDatePickerDialog dialog, int year, int monthOfYear, int dayOfMonth);
}
