package it.h3g.areaclienti3.views;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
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

/**
 * The date wheel's range rule: rows whose values left the shown range are taken out, and the
 * first row then holds the range's first value.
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
}
