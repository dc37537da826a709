/*
 * Checks that ConsentPrefs.applyConsent(1, app) schedules two alarms and starts SendConsentService
 * with CONSENT 1. The sender's protocol, address and port preferences point at the local
 * StandInServer first. The test then runs the service's onHandleIntent by reflection. It waits
 * until the server has one more monitoring upload and the consent table is empty, then checks the
 * upload's body. freshSingletons clears the helpers' static instances before each test.
 */
package it.h3g.areaclienti3.storenwm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlarmManager;
import android.app.Application;
import android.content.Intent;

import com.google.gson.JsonArray;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Method;

import it.h3g.areaclienti3.nwmonitoring.ConsentPrefs;
import it.h3g.areaclienti3.nwmonitoring.NwMonitoringDbHelper;
import it.h3g.areaclienti3.nwmonitoring.NwMonitoringSender;
import it.h3g.areaclienti3.nwmonitoring.PrefsHelper;
import it.h3g.areaclienti3.nwmonitoring.SendConsentService;
import stubs.server.StandInServer;

/** Giving consent starts collection and sending alarms and sends the consent to the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class NwMonitoringConsentTest {

	@Before
	public void freshSingletons() {
		// the helpers keep the context of their first caller: each test starts them anew
		ReflectionHelpers.setStaticField(NwMonitoringDbHelper.class, "instance", null);
		ReflectionHelpers.setStaticField(NwMonitoringSender.class, "instance", null);
	}

	@Test
	public void consentGivenSchedulesAndIsSent() throws Exception {
		// start() returns the port the server listens on, which is written into SEND_PORT below.
		int port = StandInServer.start();
		Application app = RuntimeEnvironment.getApplication();
		shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_COARSE_LOCATION);
		NwMonitoringCollectTest.onLte(app);
		PrefsHelper.getInstance().saveString(app, "SEND_PROTOCOL", "http");
		PrefsHelper.getInstance().saveString(app, "SEND_IP_ADDRESS", "localhost");
		// SEND_PORT stores ":" followed by the number, not the number alone.
		PrefsHelper.getInstance().saveString(app, "SEND_PORT", ":" + port);
		// The msisdn sent with the consent comes from the "lastUserData" preferences; commit()
		// writes it before the service runs.
		app.getSharedPreferences("lastUserData", 0).edit().putString("msisdn", "3931234567").commit();
		// The count before the call is kept because the server's upload list may already hold
		// entries, so the check is one more than this count.
		int sentBefore = StandInServer.state().getAsJsonObject("monitoring").getAsJsonArray("uploads").size();

		ConsentPrefs.applyConsent(1, app);

		AlarmManager alarms = (AlarmManager) app.getSystemService(android.content.Context.ALARM_SERVICE);
		// The two scheduled alarms are the collection and sending alarms.
		assertEquals(2, shadowOf(alarms).getScheduledAlarms().size());
		Intent started = shadowOf(app).getNextStartedService();
		assertEquals(SendConsentService.class.getName(), started.getComponent().getClassName());
		assertEquals(1, started.getIntExtra("CONSENT", -1));

		SendConsentService service = Robolectric.buildService(SendConsentService.class, started).create().get();
		// The service context needs its own LTE state, as in the collect test.
		NwMonitoringCollectTest.onLte(service);
		Method onHandleIntent = SendConsentService.class.getDeclaredMethod("onHandleIntent", Intent.class);
		onHandleIntent.setAccessible(true);
		onHandleIntent.invoke(service, started);

		NwMonitoringDbHelper db = NwMonitoringDbHelper.getInstance(app);
		JsonArray uploads = StandInServer.state().getAsJsonObject("monitoring").getAsJsonArray("uploads");
		// The loop goes on while no new upload has arrived or consent rows remain, so both are
		// awaited; at most 100 polls of 100 ms.
		for (int i = 0; i < 100 && (uploads.size() == sentBefore || db.getAllConsents().size() > 0); i++) {
			Thread.sleep(100);
			uploads = StandInServer.state().getAsJsonObject("monitoring").getAsJsonArray("uploads");
		}
		assertEquals(sentBefore + 1, uploads.size());
		String body = uploads.get(uploads.size() - 1).getAsJsonObject().get("body").getAsString();
		// The body must carry consent true and the msisdn as a bare JSON number; the failure
		// message shows the body.
		assertTrue(body, body.contains("\"consent\":true") && body.contains("\"msisdn\":3931234567"));
		// sent: the table is emptied
		assertEquals(0, db.getAllConsents().size());
	}
}
