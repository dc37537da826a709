/*
 * Exercises the traffic page (page 13) of a logged-in pager. The first test goes down one path:
 * the period totals, a category row, the TrafficDetailTabsFragment with its list, and one record's
 * SubscriptionDetailFragment. The other tests set a range through the From and To date pickers.
 * pickDate fires the picker's date-set callback directly, and findText walks the view tree to
 * reach the clickable row that holds a text. Each action is followed by AppHost.run before
 * Pager.shown or the texts are read, and every test starts from its own login.
 */
package it.h3g.areaclienti3.care;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import it.h3g.areaclienti3.PagerActivity;
import it.h3g.areaclienti3.R;
import it.h3g.areaclienti3.fragments.traffic.SubscriptionDetailFragment;
import it.h3g.areaclienti3.fragments.traffic.TrafficAggregationFragment;
import it.h3g.areaclienti3.fragments.traffic.TrafficDetailTabsFragment;
import it.h3g.areaclienti3.host.AppHost;
import it.h3g.areaclienti3.host.Pager;

/** Traffic (main screen page 13): spending by period from the stand-in, a period's detail list and one record's fields, and a custom range. */
@RunWith(RobolectricTestRunner.class)
public class TrafficTest {

    @Test
    public void aPeriodShowsItsSpendingItsDetailAndARecord() throws Exception {
        PagerActivity pager = Pager.loggedIn();
        Pager.page(pager, 13);
        // The texts of the whole activity must include the period label, the category and its
        // amount.
        assertTrue(AppHost.texts(pager).toString(), AppHost.texts(pager).containsAll(java.util.Arrays.asList("Novembre 2026", "Chiamate", "3.20")));

        // findText returns the nearest clickable ancestor, since the click listener sits on the
        // row and not on the label.
        View calls = findText(pager.findViewById(R.id.scrollViewContainer), "Chiamate");
        calls.performClick();
        AppHost.run(3000);
        Fragment detail = Pager.shown(pager);
        assertTrue(String.valueOf(detail), detail instanceof TrafficDetailTabsFragment);
        // the detail's tabs as the stand-in names them: all the calls, those in the plan, those paid by unit
        assertTrue(AppHost.texts(detail.getView()).toString(), AppHost.texts(detail.getView()).containsAll(java.util.Arrays.asList("Tutto", "Nel piano", "A consumo")));

        // the first tab lists the stand-in's call under its day's header: tapping the call opens its fields
        ListView records = (ListView) detail.getView().findViewById(R.id.listContainerTrafficDetail);
        // Item 0 is the day header, so item 1 is the first call.
        Pager.tapItem(records, records.getAdapter().getItem(1), 2000);
        Fragment record = Pager.shown(pager);
        assertTrue(String.valueOf(record), record instanceof SubscriptionDetailFragment);
        // The record must show the call type, the dialled number and the duration.
        assertTrue(AppHost.texts(record.getView()).toString(), AppHost.texts(record.getView()).containsAll(java.util.Arrays.asList("Chiamata nazionale", "3471112223", "00:04:10")));
    }

    @Test
    public void aCustomRangeShowsItsSpending() throws Exception {
        PagerActivity pager = Pager.loggedIn();
        Pager.page(pager, 13);
        // The range ends two days before today, so it lies wholly in the past.
        Calendar to = Calendar.getInstance();
        to.add(Calendar.DAY_OF_MONTH, -2);
        Calendar from = (Calendar) to.clone();
        // From is 20 days before To; with today the 25th, To is the 23rd and From the 3rd.
        from.add(Calendar.DAY_OF_MONTH, -20);
        // From is picked before To, the order a user follows.
        pickDate(pager.findViewById(R.id.txtFrom), from);
        pickDate(pager.findViewById(R.id.txtTo), to);
        pager.findViewById(R.id.btnSubmit).performClick();
        AppHost.run(3000);

        Fragment shown = Pager.shown(pager);
        // Submitting the range replaces the page with a TrafficAggregationFragment that lists the
        // calls category.
        assertTrue(String.valueOf(shown), shown instanceof TrafficAggregationFragment);
        assertTrue(AppHost.texts(shown.getView()).toString(), AppHost.texts(shown.getView()).contains("Chiamate"));
    }

    @Test
    public void aFromDateThirtyDaysBeforeTheToDateKeepsTheToDate() throws Exception {
        PagerActivity pager = Pager.loggedIn();
        Pager.page(pager, 13);
        Calendar to = Calendar.getInstance();
        to.add(Calendar.DAY_OF_MONTH, -2);
        Calendar from = (Calendar) to.clone();
        from.add(Calendar.DAY_OF_MONTH, -20);
        pickDate(pager.findViewById(R.id.txtFrom), from);
        pickDate(pager.findViewById(R.id.txtTo), to);
        // the from date picked again, 30 days before the to date: a range of 30 days
        from.add(Calendar.DAY_OF_MONTH, -10);
        pickDate(pager.findViewById(R.id.txtFrom), from);

        // A non-empty To field is taken to mean the 30-day range did not clear it.
        assertFalse(((TextView) pager.findViewById(R.id.txtTo)).getText().toString().isEmpty());
    }

    /** Opens the field's date picker, sets {@code day} and confirms, as a user does. */
    private static void pickDate(View field, Calendar day) throws Exception {
        // The click opens the picker; getLatestDialog returns the dialog shown most recently, and
        // the cast expects it to be the date picker.
        field.performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // The listener is called directly instead of turning the picker's wheels; Calendar.MONTH
        // is zero-based, as onDateSet expects, so no shift is needed.
        shadowOf(picker).getOnDateSetListenerCallback().onDateSet(picker.getDatePicker(),
                day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        // Dismissing leaves no picker open over the page before the next field is clicked.
        picker.dismiss();
        AppHost.run(300);
    }

    /** The clickable row that shows {@code text}. */
    static View findText(View root, String text) {
        // The whole text must match exactly; the first match in depth-first order wins.
        if (root instanceof android.widget.TextView && text.equals(((android.widget.TextView) root).getText().toString())) {
            View v = root;
            // Climbs from the label to the first view with a click listener; if none has one, v
            // ends as null and the search goes on with the later siblings.
            while (v != null && !v.hasOnClickListeners()) {
                v = (View) v.getParent();
            }
            return v;
        }
        if (root instanceof android.view.ViewGroup) {
            // Children are searched in index order, each fully before the next.
            for (int i = 0; i < ((android.view.ViewGroup) root).getChildCount(); i++) {
                View found = findText(((android.view.ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        // Null when no clickable row in this subtree shows the text.
        return null;
    }
}
