/*
 * Exercises the tickets screen, TreMobilityFragment, opened on top of the fragment currently shown
 * by a logged-in PagerActivity. openTickets and waitForList hold the shared order of steps: open
 * the fragment, then run the app in 500 ms steps until the ticketList view exists. The tests buy a
 * ticket and read the sent SMS from ShadowSmsManager, go back from a city to the list, and check
 * that a location near Naples puts Roma first. The last test pauses the activity while the list
 * load is held back.
 */
package it.h3g.areaclienti3.storenwm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.ActivityManager;
import android.app.Instrumentation;
import android.content.ComponentName;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.support.v4.app.Fragment;
import android.telephony.SmsManager;
import android.widget.ListView;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowSmsManager;

import it.h3g.areaclienti3.host.Pager;
import it.h3g.areaclienti3.PagerActivity;
import it.h3g.areaclienti3.R;
import it.h3g.areaclienti3.fragments.BaseFragment;
import it.h3g.areaclienti3.tremobility.TreMobilityFragment;
import it.h3g.areaclienti3.host.AppHost;
import it.h3g.areaclienti3.tremobility.model.TreMobTicket;

/** Transport tickets by SMS, opened by the h3g://3mobility link: the cities from the stand-in's list.json, then a ticket bought by SMS. */
@RunWith(RobolectricTestRunner.class)
public class TicketsTest {

	/** Opens the tickets as the options' tag does (OptionsTagClickListener: the current section opens TreMobilityFragment). */
	private PagerActivity openTickets() throws Exception {
		PagerActivity pager = Pager.loggedIn();
		((BaseFragment) Pager.shown(pager)).openNewFragment(new TreMobilityFragment());
		// Returns once the city list shows or the wait runs out; callers then look up ticketList
		// themselves.
		waitForList(pager);
		return pager;
	}

	/** Lets the app run until list.json has come and the city list shows. */
	private static void waitForList(PagerActivity pager) throws Exception {
		// At most 30 rounds of 500 ms, about 15 s of app time. If the list never shows, the loop
		// simply ends and the caller's later lookup returns null.
		for (int i = 0; i < 30 && pager.findViewById(R.id.ticketList) == null; i++) {
			AppHost.run(500);
		}
	}

	@Test
	public void ticketBoughtBySms() throws Exception {
		PagerActivity pager = openTickets();
		shadowOf(pager.getApplication()).grantPermissions(Manifest.permission.SEND_SMS);
		ListView cities = (ListView) pager.findViewById(R.id.ticketList);
		// The row is built through the adapter and clicked directly, so the test does not depend
		// on the ListView having laid out its own rows.
		cities.getAdapter().getView(1, null, cities).performClick(); // Roma
		AppHost.run(1000);

		ListView prices = (ListView) Pager.shown(pager).getView().findViewById(R.id.rvSubscriptions);
		// the row of the day ticket, recycled for the ordinary ticket
		prices.getAdapter().getView(0, prices.getAdapter().getView(1, null, prices), prices).performClick();
		AppHost.run(1000);
		Pager.shown(pager).getView().findViewById(R.id.ticket_sms_button).performClick();
		ShadowDialog.getLatestDialog().findViewById(2131755164).performClick(); // confirm
		AppHost.run(500);

		// Reads the last message sent through SmsManager.getDefault(); the destination and text
		// are those the Roma entry leads to.
		ShadowSmsManager.TextSmsParams sms = shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams();
		assertEquals("4850080", sms.getDestinationAddress());
		assertEquals("RM", sms.getText());
	}

	@Test
	public void backFromACityReturnsToTheList() throws Exception {
		PagerActivity pager = openTickets();
		Fragment list = Pager.shown(pager);
		ListView cities = (ListView) pager.findViewById(R.id.ticketList);
		cities.getAdapter().getView(1, null, cities).performClick(); // Roma
		AppHost.run(1000);
		// Confirms that the city opened a new fragment, so the back press has something to pop.
		assertNotSame(list, Pager.shown(pager));

		pager.onBackPressed();
		AppHost.run(1000);
		// assertSame requires the very same list fragment instance to come back, not a rebuilt
		// one.
		assertSame(list, Pager.shown(pager));
	}

	@Test
	public void nearestCityFirst() throws Exception {
		PagerActivity pager = Pager.loggedIn();
		shadowOf(pager.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
		LocationManager lm = (LocationManager) pager.getSystemService(Context.LOCATION_SERVICE);
		Location naples = new Location(LocationManager.NETWORK_PROVIDER);
		naples.setLatitude(40.85);
		naples.setLongitude(14.27);
		naples.setTime(System.currentTimeMillis());
		// The network provider is enabled and given the Naples position both as its last known
		// location and as a live update, so either way of reading the position finds it.
		shadowOf(lm).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
		shadowOf(lm).setLastKnownLocation(LocationManager.NETWORK_PROVIDER, naples);
		shadowOf(lm).simulateLocation(naples);
		((BaseFragment) Pager.shown(pager)).openNewFragment(new TreMobilityFragment());
		waitForList(pager);

		ListView list = (ListView) pager.findViewById(R.id.ticketList);
		// With the device near Naples, Roma must lead the list, whatever its position in
		// list.json.
		assertEquals("Roma", ((TreMobTicket) list.getAdapter().getItem(0)).getCitta());
	}

	@Test
	public void nearestCityFirstWithCoarseLocationOnly() throws Exception {
		PagerActivity pager = Pager.loggedIn();
		// the list asks for the coarse permission only
		shadowOf(pager.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
		LocationManager lm = (LocationManager) pager.getSystemService(Context.LOCATION_SERVICE);
		Location naples = new Location(LocationManager.NETWORK_PROVIDER);
		naples.setLatitude(40.85);
		naples.setLongitude(14.27);
		naples.setTime(System.currentTimeMillis());
		shadowOf(lm).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
		// Unlike nearestCityFirst, no live update is simulated here, so the last known location
		// alone must put Roma first.
		shadowOf(lm).setLastKnownLocation(LocationManager.NETWORK_PROVIDER, naples);
		((BaseFragment) Pager.shown(pager)).openNewFragment(new TreMobilityFragment());
		waitForList(pager);

		ListView list = (ListView) pager.findViewById(R.id.ticketList);
		assertEquals("Roma", ((TreMobTicket) list.getAdapter().getItem(0)).getCitta());
	}

	@Test
	public void listComesAfterAPauseDuringItsLoad() throws Exception {
		PagerActivity pager = Pager.loggedIn();
		Instrumentation instrumentation = ((android.app.ActivityThread) RuntimeEnvironment.getActivityThread()).getInstrumentation();
		// Queued AsyncTasks go into a throwaway list and never run, so the list.json load cannot
		// finish while this executor is set.
		ShadowPausedAsyncTask.overrideExecutor(new java.util.ArrayList<Runnable>()::add); // the load waits
		((BaseFragment) Pager.shown(pager)).openNewFragment(new TreMobilityFragment());
		// Runs the pending transaction so the fragment is attached and starts its load before the
		// pause.
		pager.getSupportFragmentManager().executePendingTransactions();
		instrumentation.callActivityOnPause(pager); // before list.json has come
		// Restoring the default executor lets later tasks run. The held task stays in the
		// discarded list, so a list that shows afterwards must come from a load started again
		// around the resume.
		ShadowPausedAsyncTask.overrideExecutor(null);
		instrumentation.callActivityOnResume(pager);
		waitForList(pager);
		ListView cities = (ListView) pager.findViewById(R.id.ticketList);
		assertNotNull(cities);

		// once the list has come, a pause and resume leave the screen the user is on
		cities.getAdapter().getView(1, null, cities).performClick(); // Roma
		AppHost.run(1000);
		Fragment roma = Pager.shown(pager);
		instrumentation.callActivityOnPause(pager);
		instrumentation.callActivityOnResume(pager);
		// Two seconds of app time after the resume give any reload the chance to replace the
		// screen before the identity check.
		AppHost.run(2000);
		assertSame(roma, Pager.shown(pager));
	}
}
