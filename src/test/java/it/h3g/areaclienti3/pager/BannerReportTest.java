/*
 * After login, the main screen starts the film banner. The test takes that Intent and starts the
 * activity itself. It then closes the banner and checks the newest entry of StandInServer's
 * reports array.
 */
package it.h3g.areaclienti3.pager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.google.gson.JsonArray;

import it.h3g.areaclienti3.BannerFilmActivity;
import it.h3g.areaclienti3.PagerActivity;
import it.h3g.areaclienti3.R;
import it.h3g.areaclienti3.host.AppHost;
import it.h3g.areaclienti3.host.Pager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.server.StandInServer;

/** Banner report: the main screen shows the film banner (bannerFilmAction); closing it reports the banner (ServiceClient.reportBanner), which the stand-in records. */
@RunWith(RobolectricTestRunner.class)
public class BannerReportTest {

	@Test
	public void closedBannerIsReported() throws Exception {
		PagerActivity pager = Pager.loggedIn();
		// Robolectric records the started Intent without running the activity, so it is taken here
		// and started through Pager.host.
		Intent film = shadowOf(pager).getNextStartedActivity();
		assertEquals(BannerFilmActivity.class.getName(), film.getComponent().getClassName());
		// A hop count of 0 keeps the banner as the activity returned, without following any
		// activity it starts.
		Activity banner = Pager.host.start(film, 1000, 0);

		banner.findViewById(R.id.banner_film_close).performClick();
		AppHost.run(2000);

		JsonArray reports = StandInServer.state().getAsJsonArray("reports");
		String last = reports.get(reports.size() - 1).toString();
		// The last report must name reportBanner, banner id 41 and action C.
		assertTrue(last, last.contains("reportBanner") && last.contains("bannerId=41") && last.contains("action=C"));
	}
}
