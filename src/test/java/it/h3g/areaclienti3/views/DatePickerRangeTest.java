/*
 * Checks the two date pickers: PickerView, a wheel fed by a PickerViewAdapter whose rows
 * ViewRecycler trims, and CalendarDatePickerDialog with its year range. shownWheel sets a
 * 100-value wheel as an activity's content at 400 px and idles the main looper so the wheel is
 * measured. touch sends synthetic MotionEvents that share one down time, so the wheel reads them
 * as a single gesture. The wheel tests read the private fields itemHeight and itemsLayout through
 * ReflectionHelpers, so those names must match the class.
 */
package it.h3g.areaclienti3.views;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

import it.h3g.areaclienti3.customview.datepicker.IntRange;
import it.h3g.areaclienti3.customview.datepicker.PickerView;
import it.h3g.areaclienti3.customview.datepicker.PickerViewAdapter;
import it.h3g.areaclienti3.customview.datepicker.ViewRecycler;
import it.h3g.areaclienti3.datepickermaterial.calendardatepicker.CalendarDatePickerDialog;
import it.h3g.areaclienti3.datepickermaterial.calendardatepicker.CalendarDatePickerListener;

/**
 * The date pickers' range rules: the wheel takes out the rows whose values left its range, and
 * the calendar opens inside its year range (the paid-invoice screen's last five years); a dragged
 * wheel lays out the rows it swaps, and a touch stops a flinging wheel.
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
                // Reuses convertView when it is a TextView, so recycled rows are refilled rather
                // than rebuilt; the text is index + 1, giving 1 to 12.
                TextView view = convertView instanceof TextView ? (TextView) convertView : new TextView(activity);
                view.setText(String.valueOf(index + 1));
                return view;
            }
        });
        LinearLayout container = new LinearLayout(activity);
        // Three empty children fill the container as the rows; only their count matters to the
        // check.
        for (int i = 0; i < 3; i++) {
            container.addView(new View(activity));
        }

        // rows of values 5, 6, 7; the range is now 6..8
        int first = new ViewRecycler(months).removeInvalidViews(container, 5, new IntRange(6, 3));

        // Of the row values 5, 6 and 7 against the range 6..8, only 5 is outside it. One row is
        // removed, the first value kept is 6, and 3 - 1 = 2 rows remain.
        assertEquals(6, first);
        assertEquals(2, container.getChildCount());
    }

    /** A wheel of 100 values on screen, 400 px high. */
    private static PickerView shownWheel() {
        final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PickerView wheel = new PickerView(activity);
        wheel.setViewAdapter(new PickerViewAdapter() {
            @Override
            public int getItemsCount() {
                return 100;
            }

            @Override
            public View getItem(int index, View convertView, ViewGroup parent) {
                TextView view = convertView instanceof TextView ? (TextView) convertView : new TextView(activity);
                view.setText(String.valueOf(index));
                return view;
            }
        });
        // A fixed height of 400 px gives the wheel a known size. Idling the main looper runs the
        // pending layout, so width, height and itemHeight are set before any touch.
        activity.setContentView(wheel, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 400));
        shadowOf(Looper.getMainLooper()).idle();
        return wheel;
    }

    private static void touch(PickerView wheel, long downTime, int action, long at, float y) {
        // Every event shares downTime and has eventTime downTime + at, so the at values set the
        // pace of the gesture; x stays at 100 and only y moves.
        wheel.dispatchTouchEvent(MotionEvent.obtain(downTime, downTime + at, action, 100, y, 0));
    }

    @Test
    public void draggedWheelLaysOutTheRowsItSwaps() {
        PickerView wheel = shownWheel();
        // Read after layout so the moves can be sized in rows rather than pixels.
        int h = ReflectionHelpers.getField(wheel, "itemHeight");
        long t = SystemClock.uptimeMillis();
        touch(wheel, t, MotionEvent.ACTION_DOWN, 0, 300);
        // The finger moves up by h/2 and then to 1.25 h in all, 400 ms apart; with h = 40 that is
        // y 280 and then 250, crossing one row boundary.
        touch(wheel, t, MotionEvent.ACTION_MOVE, 400, 300 - h / 2);
        touch(wheel, t, MotionEvent.ACTION_MOVE, 800, 300 - h - h / 4); // past one value, slowly
        assertEquals(1, wheel.getCurrentItem());
        // Drawing one frame into a bitmap of the wheel's size runs its drawing pass. After that,
        // each row in itemsLayout must sit at i * h with height h, so row 2 sits at 2h.
        wheel.draw(new Canvas(Bitmap.createBitmap(wheel.getWidth(), wheel.getHeight(), Bitmap.Config.ARGB_8888)));

        LinearLayout rows = ReflectionHelpers.getField(wheel, "itemsLayout");
        for (int i = 0; i < rows.getChildCount(); i++) {
            assertEquals("row " + i, i * h, rows.getChildAt(i).getTop());
            assertEquals("row " + i, h, rows.getChildAt(i).getHeight());
        }
    }

    @Test
    public void touchStopsAFlingingWheel() {
        PickerView wheel = shownWheel();
        wheel.setCyclic(true); // no end stops it
        long t = SystemClock.uptimeMillis();
        // Three 100 px upward moves 10 ms apart, from y 350 to 50 in 30 ms, release at about 10 px
        // per ms, fast enough for the UP to start a fling.
        touch(wheel, t, MotionEvent.ACTION_DOWN, 0, 350);
        touch(wheel, t, MotionEvent.ACTION_MOVE, 10, 250);
        touch(wheel, t, MotionEvent.ACTION_MOVE, 20, 150);
        touch(wheel, t, MotionEvent.ACTION_UP, 30, 50);
        // A new gesture starts at t + 40, 10 ms after the release at t + 30, while the fling would
        // still be running.
        touch(wheel, t + 40, MotionEvent.ACTION_DOWN, 0, 200); // while it turns
        int held = wheel.getCurrentItem();
        // A full second of looper time would let a fling that kept running change the current
        // item, so an unchanged item shows the touch stopped it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(held, wheel.getCurrentItem());
    }

    @Test
    public void calendarOpensInsideItsYearRange() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        CalendarDatePickerDialog dialog = CalendarDatePickerDialog.newInstance(new CalendarDatePickerListener() {
            @Override
            public void onDateSet(CalendarDatePickerDialog d, int year, int monthOfYear, int dayOfMonth) {
            }
        }, 2030, 5, 15);
        // The initial year 2030 lies after the range 2020 to 2025, so the dialog must open on the
        // range's last day. The checks below expect 2025, month 11 (DatePicker months are zero
        // based, so December) and day 31.
        dialog.setYearRange(2020, 2025);
        dialog.show(activity.getSupportFragmentManager(), "calendar");
        shadowOf(Looper.getMainLooper()).idle();

        // getDialog returns the platform DatePickerDialog that the fragment built, so its
        // DatePicker shows the date actually opened.
        DatePickerDialog shown = (DatePickerDialog) dialog.getDialog();
        assertEquals(2025, shown.getDatePicker().getYear());
        assertEquals(11, shown.getDatePicker().getMonth());
        assertEquals(31, shown.getDatePicker().getDayOfMonth());
    }

    @Test(expected = IllegalArgumentException.class)
    public void invertedYearRangeIsRefused() {
        // The start year 2025 is after the end year 2020, so the call must throw
        // IllegalArgumentException.
        CalendarDatePickerDialog.newInstance(null, 2020, 0, 1).setYearRange(2025, 2020);
    }
}
