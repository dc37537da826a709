package it.h3g.areaclienti3.datepickermaterial.calendardatepicker;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.widget.DatePicker;

import java.util.Calendar;

/**
 * A calendar to pick a day, shown as a dialog fragment. It opens on the given day and offers only
 * the days of its year range (by default 1900 to 2100); the chosen day goes to the listener.
 */
public class CalendarDatePickerDialog extends DialogFragment {

    private static final String KEY_YEAR = "year";
    private static final String KEY_MONTH = "month";
    private static final String KEY_DAY = "day";
    private static final String KEY_MIN_YEAR = "min_year";
    private static final String KEY_MAX_YEAR = "max_year";

    static final int DEFAULT_MIN_YEAR = 1900;
    static final int DEFAULT_MAX_YEAR = 2100;

    private CalendarDatePickerListener listener;
    private int year;
    private int monthOfYear;
    private int dayOfMonth;
    private int minYear = DEFAULT_MIN_YEAR;
    private int maxYear = DEFAULT_MAX_YEAR;

    public CalendarDatePickerDialog() {
    }

    /**
     * @param monthOfYear 0 to 11, as in Calendar
     */
    public static CalendarDatePickerDialog newInstance(CalendarDatePickerListener listener, int year,
                                                       int monthOfYear, int dayOfMonth) {
        CalendarDatePickerDialog dialog = new CalendarDatePickerDialog();
        dialog.listener = listener;
        dialog.year = year;
        dialog.monthOfYear = monthOfYear;
        dialog.dayOfMonth = dayOfMonth;
        return dialog;
    }

    /**
     * Only the days from 1 January of startYear to 31 December of endYear can be picked; the
     * opening day is moved into that range if it lies outside.
     *
     * @throws IllegalArgumentException when endYear comes before startYear
     */
    public void setYearRange(int startYear, int endYear) {
        if (endYear < startYear) {
            throw new IllegalArgumentException("Year end must be larger than year start");
        }
        minYear = startYear;
        maxYear = endYear;
        if (year < minYear) {
            year = minYear;
            monthOfYear = Calendar.JANUARY;
            dayOfMonth = 1;
        } else if (year > maxYear) {
            year = maxYear;
            monthOfYear = Calendar.DECEMBER;
            dayOfMonth = 31;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            year = savedInstanceState.getInt(KEY_YEAR);
            monthOfYear = savedInstanceState.getInt(KEY_MONTH);
            dayOfMonth = savedInstanceState.getInt(KEY_DAY);
            minYear = savedInstanceState.getInt(KEY_MIN_YEAR);
            maxYear = savedInstanceState.getInt(KEY_MAX_YEAR);
        }
        // A listener that is itself the target fragment comes back with it
        if (listener == null && getTargetFragment() instanceof CalendarDatePickerListener) {
            listener = (CalendarDatePickerListener) getTargetFragment();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(KEY_YEAR, year);
        outState.putInt(KEY_MONTH, monthOfYear);
        outState.putInt(KEY_DAY, dayOfMonth);
        outState.putInt(KEY_MIN_YEAR, minYear);
        outState.putInt(KEY_MAX_YEAR, maxYear);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        DatePickerDialog dialog = new DatePickerDialog(getActivity(), new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int pickedYear, int pickedMonth, int pickedDay) {
                year = pickedYear;
                monthOfYear = pickedMonth;
                dayOfMonth = pickedDay;
                if (listener != null) {
                    listener.onDateSet(CalendarDatePickerDialog.this, pickedYear, pickedMonth, pickedDay);
                }
            }
        }, year, monthOfYear, dayOfMonth);

        Calendar min = Calendar.getInstance();
        min.clear();
        min.set(minYear, Calendar.JANUARY, 1);
        Calendar max = Calendar.getInstance();
        max.clear();
        max.set(maxYear, Calendar.DECEMBER, 31, 23, 59, 59);
        dialog.getDatePicker().setMinDate(min.getTimeInMillis());
        dialog.getDatePicker().setMaxDate(max.getTimeInMillis());
        return dialog;
    }
}
