package it.h3g.areaclienti3.care;

import static it.h3g.areaclienti3.care.ContactUsTest.idle;
import static it.h3g.areaclienti3.care.ContactUsTest.ok;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import it.h3g.areaclienti3.R;
import it.h3g.areaclienti3.data.AccountList;
import it.h3g.areaclienti3.fragments.traffic.CustomTrafficFragment;
import it.h3g.areaclienti3.fragments.traffic.TrafficAggregationFragment;
import it.h3g.areaclienti3.remoteservice.model.traffic.SpendItem;
import it.h3g.areaclienti3.remoteservice.model.traffic.SummaryResponse;
import it.h3g.areaclienti3.remoteservice.model.traffic.UsageSummary;
import it.h3g.areaclienti3.util.UserSession;

/** Traffic over a custom period: from six months back, at most thirty days long; the period found opens its summary. */
@RunWith(RobolectricTestRunner.class)
public class TrafficTest {

    private CareHost host;
    private CustomTrafficFragment screen;
    private final Calendar reference = Calendar.getInstance();

    @Before
    public void setUp() {
        reference.set(2025, Calendar.NOVEMBER, 20, 12, 0, 0);
        host = Robolectric.buildActivity(CareHost.class).setup().get();
        UserSession.getInstance(host).setServerTime(reference.getTimeInMillis());
        screen = host.show(new CustomTrafficFragment());
        idle();
    }

    /** Opens the field's date picker, picks {@code day} and closes it, as a tap on its button does. */
    private void pick(int field, Calendar day) {
        screen.getView().findViewById(field).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        shadowOf(picker).getOnDateSetListenerCallback().onDateSet(picker.getDatePicker(),
                day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        picker.dismiss();
    }

    private Calendar daysFromReference(int days) {
        Calendar c = (Calendar) reference.clone();
        c.add(Calendar.DAY_OF_MONTH, days);
        return c;
    }

    @Test
    public void aPeriodLongerThanThirtyDaysIsRefused() {
        pick(R.id.txtFrom, daysFromReference(-60));
        pick(R.id.txtTo, daysFromReference(-20));

        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.disalowed_to_calendar_old_date),
                host.messages.get(host.messages.size() - 1));
        assertEquals("", ((TextView) screen.getView().findViewById(R.id.txtTo)).getText().toString());
        assertFalse(screen.getView().findViewById(R.id.btnSubmit).isEnabled());
    }

    @Test
    public void aValidPeriodIsSearchedAndItsSummaryOpens() {
        UsageSummary period = new UsageSummary();
        period.setPeriod("Dal 21/10 al 10/11");
        period.setItems(new ArrayList<SpendItem>());
        SummaryResponse summaries = new SummaryResponse();
        summaries.setSummaries(new ArrayList<>(Arrays.asList(period)));
        host.answers.put("trafficAggregationCustomAction", p -> ok(new AccountList(summaries)));

        pick(R.id.txtFrom, daysFromReference(-30));
        pick(R.id.txtTo, daysFromReference(-10));
        screen.getView().findViewById(R.id.btnSubmit).performClick();
        idle();

        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd");
        Bundle sent = host.params.get("trafficAggregationCustomAction");
        assertEquals(day.format(daysFromReference(-30).getTime()) + "T00:00:00", sent.getString("dateFrom"));
        assertEquals(day.format(daysFromReference(-10).getTime()) + "T23:59:59", sent.getString("dateTo"));
        assertTrue(host.getCurrentFragment() instanceof TrafficAggregationFragment);
    }

    @Test
    public void aNewFromDateKeepsTheToDateShown() {
        host.answers.put("trafficAggregationCustomAction", p -> ok(new AccountList(new SummaryResponse())));

        pick(R.id.txtFrom, daysFromReference(-30));
        pick(R.id.txtTo, daysFromReference(-10));
        pick(R.id.txtFrom, daysFromReference(-20));
        screen.getView().findViewById(R.id.btnSubmit).performClick();
        idle();

        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd");
        Bundle sent = host.params.get("trafficAggregationCustomAction");
        assertEquals(day.format(daysFromReference(-20).getTime()) + "T00:00:00", sent.getString("dateFrom"));
        assertEquals(day.format(daysFromReference(-10).getTime()) + "T23:59:59", sent.getString("dateTo"));
    }
}
