package it.h3g.areaclienti3.views;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import it.h3g.areaclienti3.customview.datepicker.IntRange;
import it.h3g.areaclienti3.customview.datepicker.PickerView;
import it.h3g.areaclienti3.customview.datepicker.PickerViewAdapter;
import it.h3g.areaclienti3.customview.datepicker.ViewRecycler;
import it.h3g.areaclienti3.datepickermaterial.calendardatepicker.CalendarDatePickerDialog;
import it.h3g.areaclienti3.datepickermaterial.calendardatepicker.CalendarDatePickerListener;

/**
 * The date pickers' range rules: the wheel takes out the rows whose values left its range, and
 * the calendar opens inside its year range (the paid-invoice screen's last five years).
 */
@RunWith(RobolectricTestRunner.class)
public class DatePickerRangeTest {

    @Test
    public void wheelDropsRowsBeforeItsRange() {
        final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PickerView months = new PickerView(activity);
        months.setViewAdapter(new PickerViewAdapter() {
            @Override
            public int getItemsCount() {
                return 12;
            }

            @Override
            public View getItem(int index, View convertView, ViewGroup parent) {
                TextView view = convertView instanceof TextView ? (TextView) convertView : new TextView(activity);
                view.setText(String.valueOf(index + 1));
                return view;
            }
        });
        LinearLayout container = new LinearLayout(activity);
        for (int i = 0; i < 3; i++) {
            container.addView(new View(activity));
        }

        // rows of values 5, 6, 7; the range is now 6..8
        int first = new ViewRecycler(months).removeInvalidViews(container, 5, new IntRange(6, 3));

        assertEquals(6, first);
        assertEquals(2, container.getChildCount());
    }

    @Test
    public void calendarOpensInsideItsYearRange() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        CalendarDatePickerDialog dialog = CalendarDatePickerDialog.newInstance(new CalendarDatePickerListener() {
            @Override
            public void onDateSet(CalendarDatePickerDialog d, int year, int monthOfYear, int dayOfMonth) {
            }
        }, 2030, 5, 15);
        dialog.setYearRange(2020, 2025);
        dialog.show(activity.getSupportFragmentManager(), "calendar");
        shadowOf(Looper.getMainLooper()).idle();

        DatePickerDialog shown = (DatePickerDialog) dialog.getDialog();
        assertEquals(2025, shown.getDatePicker().getYear());
        assertEquals(11, shown.getDatePicker().getMonth());
        assertEquals(31, shown.getDatePicker().getDayOfMonth());
    }

    @Test(expected = IllegalArgumentException.class)
    public void invertedYearRangeIsRefused() {
        CalendarDatePickerDialog.newInstance(null, 2020, 0, 1).setYearRange(2025, 2020);
    }
}
