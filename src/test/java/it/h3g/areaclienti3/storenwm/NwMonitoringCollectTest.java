/*
 * Runs one network-monitoring collection end to end. onLte, also called by the consent and
 * receiver tests, sets a context's TelephonyManager to LTE with equal network and SIM operators, a
 * subscriber id, a device id and a reflectively built SignalStrength. The test grants permissions,
 * feeds a GPS fix and builds CollectDataService with the TIME_SCHEDULING action, then calls its
 * onHandleIntent by reflection. It polls the database until a row appears, then checks network
 * state, operator, latitude and timestamp. freshSingletons first clears the helpers' static
 * instances.
 */
package it.h3g.areaclienti3.storenwm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.telephony.SignalStrength;
import android.telephony.TelephonyManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Method;
import java.util.ArrayList;

import it.h3g.areaclienti3.nwmonitoring.CollectDataService;
import it.h3g.areaclienti3.nwmonitoring.NetworkDataRecord;
import it.h3g.areaclienti3.nwmonitoring.NwMonitoringDbHelper;

/** A collection run started by the collect alarm writes one row from the phone state. */
@RunWith(RobolectricTestRunner.class)
public class NwMonitoringCollectTest {

	/** Each context has its own TelephonyManager: a phone on the SIM's own LTE network. */
	static void onLte(Context context) {
		TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		// The network type LTE is what the row's network state "4" is checked against below.
		shadowOf(tm).setNetworkType(TelephonyManager.NETWORK_TYPE_LTE);
		// Network and SIM operator are the same string, and the row must report it as the int
		// 22299.
		shadowOf(tm).setNetworkOperator("22299");
		shadowOf(tm).setSimOperator("22299");
		shadowOf(tm).setSubscriberId("222990000000001");
		shadowOf(tm).setDeviceId("356938035643809");
		// The SignalStrength is built through ReflectionHelpers.callConstructor, not a public
		// constructor call, and no signal values are set on it.
		shadowOf(tm).setSignalStrength(ReflectionHelpers.callConstructor(SignalStrength.class));
	}

	@Before
	public void freshSingletons() {
		// the helpers keep the context of their first caller: each test starts them anew
		ReflectionHelpers.setStaticField(NwMonitoringDbHelper.class, "instance", null);
		// Written fully qualified because NwMonitoringSender is not imported here.
		ReflectionHelpers.setStaticField(it.h3g.areaclienti3.nwmonitoring.NwMonitoringSender.class, "instance", null);
	}

	@Test
	public void collectRunWritesARow() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_COARSE_LOCATION);
		onLte(app);
		LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
		Location here = new Location(LocationManager.GPS_PROVIDER);
		here.setLatitude(45.46);
		here.setLongitude(9.19);
		here.setTime(System.currentTimeMillis());
		shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
		// simulateLocation passes the fix to the GPS provider as the current location.
		shadowOf(lm).simulateLocation(here);

		Intent alarm = new Intent(app, CollectDataService.class).setAction("it.h3g.areaclienti3.nwmonitoring.TIME_SCHEDULING");
		CollectDataService service = Robolectric.buildService(CollectDataService.class, alarm).create().get();
		// The service is a context of its own, and each context has its own TelephonyManager, so
		// the LTE state is set again here.
		onLte(service);
		// the work IntentService hands to its worker thread
		Method onHandleIntent = CollectDataService.class.getDeclaredMethod("onHandleIntent", Intent.class);
		onHandleIntent.setAccessible(true);
		// onHandleIntent is called on the test thread with the alarm intent, which skips the
		// IntentService start path.
		onHandleIntent.invoke(service, alarm);

		NwMonitoringDbHelper db = NwMonitoringDbHelper.getInstance(app);
		ArrayList<NetworkDataRecord> rows = db.getAllRecords();
		// Up to 100 polls of 100 ms, about ten seconds, since the row may be written after
		// onHandleIntent returns. Idling the main looper between polls runs anything posted there.
		for (int i = 0; i < 100 && rows.isEmpty(); i++) {
			Thread.sleep(100);
			shadowOf(android.os.Looper.getMainLooper()).idle();
			rows = db.getAllRecords();
		}
		assertEquals(1, rows.size());
		NetworkDataRecord row = rows.get(0);
		// "4" is the value the row must hold for the LTE state set by onLte.
		assertEquals("4", row.getNetworkState());
		assertEquals(22299, row.getMobileOperator());
		// Latitude is stored as a float, hence the 0.001 tolerance.
		assertEquals(45.46f, row.getLatitude(), 0.001f);
		assertTrue(row.getTimestamp() > 0);
	}
}
