/*
 * Opens the settings page of a logged-in PagerActivity, clicks its warning_layout row and lets
 * AppHost run so that NetworkStatusFragment is shown. It then checks that the stats container
 * holds three children, the first a PercentChartView, and that a given string resource appears
 * among the texts on screen.
 */
package it.h3g.areaclienti3.storenwm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.support.v4.app.Fragment;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import it.h3g.areaclienti3.host.Pager;
import it.h3g.areaclienti3.PagerActivity;
import it.h3g.areaclienti3.R;
import it.h3g.areaclienti3.host.AppHost;
import it.h3g.areaclienti3.nwmonitoring.NetworkStatusFragment;
import it.h3g.areaclienti3.nwmonitoring.PercentChartView;

/** The live signal screen, opened from the monitoring block of the settings (page 17): a chart per period (day, week, month). */
@RunWith(RobolectricTestRunner.class)
public class SignalScreenTest {

	@Test
	public void showsThePeriodCharts() throws Exception {
		PagerActivity pager = Pager.loggedIn();
		shadowOf(pager.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
		Fragment settings = Pager.page(pager, 17);

		settings.getView().findViewById(R.id.warning_layout).performClick();
		// Gives the app 1000 ms of work, so the fragment transaction and the chart layout complete
		// before anything is read.
		AppHost.run(1000);

		Fragment shown = Pager.shown(pager);
		assertTrue(String.valueOf(shown), shown instanceof NetworkStatusFragment);
		ViewGroup charts = (ViewGroup) shown.getView().findViewById(R.id.nwm_stats_container);
		assertEquals(3, charts.getChildCount());
		assertTrue(charts.getChildAt(0) instanceof PercentChartView);
		// The collected texts double as the failure message, so a failing run prints everything
		// that was on screen.
		assertTrue(AppHost.texts(pager).toString(), AppHost.texts(pager).contains(pager.getString(0x7F0804C3)));
	}
}
