package it.h3g.areaclienti3.care;

import static it.h3g.areaclienti3.care.ContactUsTest.idle;
import static it.h3g.areaclienti3.care.ContactUsTest.ok;
import static org.junit.Assert.assertEquals;

import android.support.design.widget.TabLayout;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import it.h3g.areaclienti3.R;
import it.h3g.areaclienti3.data.AccountList;
import it.h3g.areaclienti3.fragments.traffic.TrafficTabsFragment;
import it.h3g.areaclienti3.remoteservice.model.traffic.SpendItem;
import it.h3g.areaclienti3.remoteservice.model.traffic.SummaryResponse;
import it.h3g.areaclienti3.remoteservice.model.traffic.UsageSummary;

/** Traffic by period: the custom tab, one tab per period the service gives, then the three months before. */
@RunWith(RobolectricTestRunner.class)
public class TrafficTabsTest {

    private static UsageSummary period(String label) {
        UsageSummary p = new UsageSummary();
        p.setPeriod(label);
        p.setItems(new ArrayList<SpendItem>());
        return p;
    }

    @Test
    public void showsATabPerPeriodAndThePreviousMonths() {
        CareHost host = Robolectric.buildActivity(CareHost.class).setup().get();
        SummaryResponse summaries = new SummaryResponse();
        summaries.setSummaries(new ArrayList<>(Arrays.asList(period("OGGI"), period("ULTIMI 7 GIORNI"))));
        host.answers.put("trafficAggregationAction", p -> ok(new AccountList(summaries)));

        TrafficTabsFragment screen = host.show(new TrafficTabsFragment());
        idle();

        TabLayout tabs = (TabLayout) screen.getView().findViewById(R.id.tabs_frags);
        assertEquals(6, tabs.getTabCount());
        assertEquals("OGGI", tabs.getTabAt(1).getText().toString());
        assertEquals("ULTIMI 7 GIORNI", tabs.getTabAt(2).getText().toString());
    }
}
